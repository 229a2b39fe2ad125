# language: fr
Fonctionnalité: Promos et listes du site

  Scénario: Je vois les promos, la grille de boost, les listes et la newsletter
    Soit Ouvrir site PSPDVA
    Quand Je clique sur le menu Promos et actus
    Alors Je suis redirige vers la page Promos et actus
    Et Je peux acceder a la grille de boost
    Quand Je clique sur le lien Newsletter
    Et Je clique sur le lien Telecharger les listes
    Alors Je vois une page avec un PDF qui s affiche
