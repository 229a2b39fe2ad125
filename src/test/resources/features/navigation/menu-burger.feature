# language: fr
Fonctionnalité: Menu burger

  Plan du scénario: J'explore le menu burger
    Soit Je vois le bouton menu burger en haut a gauche de mon ecran
    Et Je ne vois pas le floating button
    Quand Je clique sur le bouton menu burger
    Alors Le menu burger s ouvre
    Et Je vois le logo Parions Sport Point de Vente dans le header du menu burger
    Et Je vois le menu "Scan"
    Et Je vois le menu "Carte des points de vente"
    Et Je vois le menu "Parametres et reglements"
    Et Je vois un bouton "<section>" avec un chevron plie
    Et Je vois un bouton "Aide" avec un chevron plie
    Et Je vois la section "Mentions légales" a l etat plie
    Et Je vois la section "Aide" a l etat plie
    Et Je verifie que le menu "Aide" est pile
    Quand Je clique sur le chevron "Mentions légales"
    Alors Le Chevron "Mentions légales" s ouvre
    Et Je vois les sous menus de "Mentions légales"
    Quand Je clique sur le chevron "Aide"
    Alors Le Chevron "Aide" s ouvre
    Et Je verifie que le menu "Aide" est depile
    Et Le menu s affiche
    Et Je vois le sous menu de l aide s affiche dans un ordre bien precis Commentparier ? Comprendre le pari à cotes Comprendre les Loto Sports Jouer responsable Contact
    Et Je vois sous la rubrique "Aide" je vois "Comment parier"
    Et Je vois sous la rubrique "Aide" je vois "Comprendre le pari à cote"
    Et Je vois sous la rubrique "Aide" je vois "Comprendre les Loto Sports"
    Et Je vois sous la rubrique "Aide" je vois "Jouer responsable"
    Et Je vois sous la rubrique "Aide" je vois "Contact"
    Et Je vois sous la rubrique "Aide" je vois "Mentions légales et règlements"
    Et Je vois sous la rubrique "Aide" je vois "Vie Privée"
    Et Je vois le bouton "Newsletters" du menu burger
    Et Je vois le bouton "Votres avis" du menu burger
    Et Je vois le bouton "Facebook" du menu burger
    Et Je vois le bouton "Twitter" du menu burger
    Et Je vois les sous menus de "Aide"
    Et Je peux voir le contenu du menu burger
    Quand Je clique sur le bouton fermer
    Alors Le menu burger se ferme
    Et Je ne vois pas le menu Scan
    Quand Je clique sur le bouton menu burger
    Et Je clique en dehors de menu burger
    Alors Le menu burger se ferme

    Exemples:
      | section          |
      | Mentions légales |
      | Mentions legales |
