# language: fr
Fonctionnalité: Site stand-in

  Scénario: J'ouvre le site et son aide, et chaque page a son footer
    Soit Ouvrir site PSPDVA
    Quand Je clique sur le menu Aide
    Alors Je suis redirige vers la page Aide
    Et Je vois le footer sur toutes les pages du site
    Et Je ferme le site
