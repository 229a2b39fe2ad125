# language: fr
Fonctionnalité: Mon panier sur le site

  Contexte:
    Soit Ouvrir site PSPDVA

  Plan du scénario: J1 J'ouvre et je ferme le panier du site
    Quand Je clique sur le panier
    Alors Je suis sur la page Mon Panier
    Et Je vois le bouton fermer en bas de la page
    Quand Je clique sur le bouton Fermer
    Alors Le panier se ferme et la Home page s affiche
    Et <verification>

    Exemples:
      | verification                                              |
      | Je suis redirige vers la page home de l application PSPDVA |
      | Le bouton panier est absent                               |

  Plan du scénario: J2 Je vois le panier vide du site
    Soit Je n ai aucun pari selectionne sur le site
    Quand Je clique sur le panier
    Et Je clique sur l icone Supprimer
    Alors Je vois le texte panier vide "<cle>"
    Et Je vois le texte panier CB vide "panier.vide.combibonus"
    Et Je vois le message "panier.vide.pronostic"
    Et La consigne "panier.vide.combibonus" est affichee dans la section Combi-Bonus
    Et Je ne vois aucun onglet dans ma selection
    Et Je ne vois aucun pari dans ma selection
    Et Je vois le bouton "Commencer à parier"

    Exemples:
      | cle                    |
      | panier.vide.texte      |
      | panier.vide.combibonus |

  Plan du scénario: J3 Je vide le panier du site
    Quand Je clique sur le panier
    Et Je n ai aucun pari selectionne
    Et Je vide le panier
    Alors Je vois le texte panier vide "<cle>"

    Exemples:
      | cle                   |
      | panier.vide.texte     |
      | panier.vide.pronostic |

  Scénario: J4 Je supprime une ligne puis toutes du panier du site
    Quand Je clique sur le panier
    Et Je clique sur l icone Supprimer au niveau du premier pari
    Alors Le pronostic est supprime
    Et Le nombre des selections dans le header se decremente
    Quand Je clique sur l icone Supprimer au niveau de(s) ligne(s) du pari
    Alors Je ne vois aucun pari dans ma selection

  Plan du scénario: J7 Je passe d'un onglet de pari à l'autre sur le site
    Quand Je clique sur le panier
    Et Je clique sur l onglet "Combiné"
    Alors Je suis sur la page panier onglet "<onglet>"
    Quand Je clique sur l onglet "Simple"
    Alors Je suis sur la page panier onglet "Simple"

    Exemples:
      | onglet  |
      | Combiné |
      | Multiple |

  Plan du scénario: J8 Je saisis les mises sur le site
    Quand Je clique sur le panier
    Alors La mise Par defaut est egale a "<defaut>"
    Quand Je clique sur la mise
    Et Je saisi une mise egale a 25
    Alors La mise totale se met a jour
    Quand Je saisi une mise egale a 5 dans le champ mise 2
    Alors La mise totale se met a jour

    Exemples:
      | defaut |
      | 10 €   |
      | 20 €   |

  Plan du scénario: J9 Je vois la mise totale et les gains du site
    Quand Je clique sur le panier
    Alors Je verifie l affichage de la mise totale
    Et La mise totale est egale a "<total>"
    Et Je peux voir le gain potentiel
    Et Je vois "39,50 €" dans le champs du gain potentiel
    Et Je vois "18,50 €" dans le champs du gain potentiel 2
    Et Je vois "39,50 €" dans le champs du gain potentiel Total
    Et Je vois "20,00 €" dans le champs de la mise Totale
    Et Je verifie le gain potentiel de mon combi bonus 1

    Exemples:
      | total   |
      | 20,00 € |
      | 25,00 € |

  Scénario: J10 Je compare le gain du panier du site au service de simulation des gains
    Quand Je clique sur le panier
    Alors Je peux voir et verifier le gain potentiel de mon pari "Simple"

  Plan du scénario: J11 Je vois l'erreur d'une mise trop basse sur le site
    Quand Je clique sur le panier
    Et Je saisi une mise egale a 0
    Alors Je vois le message d erreur "<cle>" affiche dans la zone de synthese au-dessus du bouton VALIDER
    Et Le bouton valider n est pas cliquable
    Quand Je saisi une mise egale a 10
    Alors Je ne vois aucun message d erreur affiche dans la zone de synthese au-dessus du bouton VALIDER

    Exemples:
      | cle                    |
      | panier.erreur.mise.min |
      | panier.vide.texte      |

  Scénario: J12 Je valide le panier du site
    Quand Je clique sur le panier
    Alors Le bouton valider est cliquable
    Et Le bouton valider devient cliquable
    Et La couleur du bouton valider devient Bleu
    Quand Je clique sur le bouton valider
    Et Je valide ma selection

  Scénario: J9 Je vois la mise totale calculée des paris simples du site
    Quand Je clique sur le panier
    Alors Je peux voir la mise totale calculee pour l onglet "Simple"

  Scénario: J9 Je vois la mise totale du combi bonus du site
    Quand Je clique sur le panier
    Et Je clique sur la mise 1 du combi-bonus
    Alors La mise totale se met a jour du Combi-bonus
