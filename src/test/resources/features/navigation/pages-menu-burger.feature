# language: fr
Fonctionnalité: Pages du menu burger

  Plan du scénario: J'ouvre les pages du menu burger
    Quand Je clique sur "<entree>"
    Alors La page "Comment parier" s affiche
    Quand Je me redirige vers l acceuil
    Et Je clique sur "Comprendre le pari à cote"
    Alors La page "Comprendre le pari à cote" s affiche
    Quand Je me redirige vers l acceuil
    Et Je clique sur "Comprendre les Loto Sports"
    Alors La page "Comprendre les Loto Sports" s affiche
    Quand Je me redirige vers l acceuil
    Et Je clique sur "Contact"
    Alors La page "Contact" s affiche
    Et Je vois trois sections Par telephone Par courrier FAQ
    Quand Je me redirige vers l acceuil
    Et Je clique sur "CGU et reglements"
    Alors La page "CGU et reglements" s affiche
    Quand Je me redirige vers l acceuil
    Et Je clique sur l onglet Mentions Legales et reglements
    Alors la page Mentions Legales et reglements s affiche
    Quand Je me redirige vers l acceuil
    Et Je clique sur le menu "Scan" au niveau du menu burger
    Alors Je suis sur la page scan
    Quand Je me redirige vers l acceuil
    Et Je clique sur le menu "Comment parier" au niveau du menu burger
    Alors La page "Comment parier" s affiche

    Exemples:
      | entree         |
      | Comment parier |
      | Comment Parier |
