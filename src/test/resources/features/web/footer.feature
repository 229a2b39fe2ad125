# language: fr
Fonctionnalité: Pied de page du site

  Scénario: Je vois le footer sur toutes les pages
    Soit Ouvrir site PSPDVA
    Alors Je vois le footer sur toutes les pages du site

  Scénario: Je vérifie le footer et ses liens
    Soit Ouvrir site PSPDVA
    Quand Je scroll down jusqu a la section footer
    Alors Je vois le footer et ses rubriques
    Et Je verifie chaque lien du footer
    Quand Je clique sur le lien Mentions legales
