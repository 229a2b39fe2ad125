# language: fr
Fonctionnalité: Retour à l'accueil depuis les pages du menu burger

  Plan du scénario: J'ouvre les pages du menu burger et j'en reviens
    Quand Je clique sur le bouton menu burger
    Quand Je clique sur "Comment parier"
    Alors La page "Comment parier" s affiche
    Quand Je me redirige vers l acceuil
    Et Je clique sur "Comprendre le pari à cote"
    Alors La page "Comprendre le pari à cote" s affiche
    Quand Je me redirige vers l acceuil
    Et Je clique sur "Comprendre les Loto Sports"
    Alors La page "Comprendre les Loto Sports" s affiche
    Quand Je me redirige vers l acceuil
    Et Je clique sur "<entree>"
    Alors La page "Contact" s affiche
    Et Je vois trois sections Par telephone Par courrier FAQ
    Quand Je me redirige vers l acceuil
    Et Je clique sur l onglet Mentions Legales et reglements
    Alors la page Mentions Legales et reglements s affiche
    Quand Je me redirige vers l acceuil
    Alors Le menu burger s ouvre
    Quand Je me redirige vers l acceuil
    Alors Le menu burger se ferme

    Exemples:
      | entree   |
      | Contact  |
      | Contacts |
