# language: fr
Fonctionnalité: Mon panier sur l'application

  Plan du scénario: J1 J'ouvre, je parcours et je ferme le panier
    Quand Je clique sur le panier
    Alors Je suis sur la page Mon Panier
    Et Je suis dans l onglet Mon panier
    Quand Je swipe a "gauche"
    Et Je swipe a "droite"
    Alors Si le header n est pas affiche scroller pour l affichier
    Et Je vois le bouton fermer en bas de la page
    Quand Je clique sur le bouton Fermer
    Alors Le panier se ferme et la Home page s affiche
    Et <verification>

    Exemples:
      | verification                                              |
      | Je suis redirige vers la page home de l application PSPDVA |
      | Le bouton panier est absent                               |

  Plan du scénario: J2 Je vois le panier vide
    Alors Je vois le picto dedie a mes paris vide
    Et Je vois le texte panier vide "<cle>"
    Et Je vois le texte panier CB vide "panier.vide.combibonus"
    Et Je vois le message "panier.vide.pronostic"
    Et La consigne "panier.vide.combibonus" est affichee dans la section Combi-Bonus
    Et Je ne vois aucun Combi Bonus dans la section Combi Bonus et je vois la consigne "panier.vide.combibonus"
    Et Je ne vois aucun onglet dans ma selection
    Et Je vois le bouton "Commencer à parier"
    Quand Je clique sur le bouton commencer a parier
    Alors Je suis redirige vers la page home de l application PSPDVA

    Exemples:
      | cle                    |
      | panier.vide.texte      |
      | panier.vide.combibonus |

  Plan du scénario: J3 Je vide le panier
    Quand Je supprime les paris au niveau du panier et je reviens sur l accueil
    Et Je clique sur le panier
    Et Je n ai aucun pari selectionne
    Et Je supprime ma Selection
    Et Je clique sur l icone Supprimer
    Et Je supprime mes combibonus
    Alors Je vois le texte panier vide "<cle>"

    Exemples:
      | cle                   |
      | panier.vide.texte     |
      | panier.vide.pronostic |

  Scénario: J4 Je supprime une ligne puis toutes
    Quand Je clique sur l icone Supprimer au niveau du premier pari
    Alors Le pronostic est supprime
    Et Le nombre des selections dans le header se decremente
    Quand Je clique sur l icone Supprimer au niveau de(s) ligne(s) du pari
    Alors Je vois le texte panier vide "panier.vide.texte"

  Plan du scénario: J7 Je passe d'un onglet de pari à l'autre
    Quand Je clique sur l onglet "Combiné"
    Alors Je suis sur la page panier onglet "Combiné"
    Et Je suis dans l onglet Combine
    Et L onglet "<onglet>" est souligne en vert
    Quand Je clique sur l onglet "Simple"
    Alors Je suis sur la page panier onglet "Simple"

    Exemples:
      | onglet  |
      | Combiné |
      | Simple  |

  Plan du scénario: J8 Je saisis une mise au clavier
    Quand Je clique sur la mise
    Alors Le clavier Virtuel s affiche
    Quand Je saisi une mise egale a 25
    Alors La mise entree est egale a "<mise>"
    Et La deuxieme mise est egale a "10"
    Et La mise totale se met a jour
    Quand Je clique sur le bouton OK

    Exemples:
      | mise |
      | 25   |
      | 25 € |

  Plan du scénario: J9 Je vérifie la mise totale, la cote totale et les gains
    Alors Je verifie l affichage de la mise totale
    Et La mise totale est egale a "<total>"
    Et Je peux voir la mise totale calculee pour l onglet "Simple"
    Et Je peux voir les gains potentiels calcules pour l onglet "Simple"
    Et Je peux voir le gain potentiel
    Et Je vois "18,50 €" dans le champs du gain potentiel
    Et Je vois "21,00 €" dans le champs du gain potentiel 2
    Et Je vois "39,50 €" dans le champs du gain potentiel Total
    Et Je vois "20,00 €" dans le champs de la mise Totale
    Quand Je clique sur l onglet "Combiné"
    Alors Je peux voir la cote totale calcule pour l onglet "Combiné"
    Et Je vois "3.89" dans le champs cote Total

    Exemples:
      | total   |
      | 20,00 € |
      | 25,00 € |

  Plan du scénario: J10 Je compare le panier au service de simulation des gains
    Quand Je saisi une mise egale a
      | <mise> |
    Alors Je trouve le meme resultat avec le service JOSE

    Exemples:
      | mise |
      | 25   |
      | 0    |

  Plan du scénario: J11 Je vois le message d'erreur d'une mise trop basse
    Quand Je clique sur la mise
    Et Je saisi une mise egale a 0
    Alors Je vois le message d erreur "<cle>" affiche dans la zone de synthese au-dessus du bouton VALIDER
    Et Je vois le message d erreur panier "panier.erreur.mise.min" affiche dans la zone de synthese au-dessus du bouton VALIDER
    Et le bouton Ok du clavier est grise
    Et Le bouton valider n est pas cliquable

    Exemples:
      | cle                    |
      | panier.erreur.mise.min |
      | panier.vide.texte      |

  Scénario: J12 Je valide le panier
    Alors Le bouton valider est cliquable
    Et Le bouton valider devient cliquable
    Et Le bouton Valider est bleu
    Et La couleur du bouton valider devient Bleu
    Quand Je clique sur le bouton valider
    Et Je valide ma selection
    Et Je valide mon panier

  Scénario: J13 Je vois le combi boost du panier
    Alors Je vois la ligne combi-boost
    Et Je peux voir le message d incitation combi boost
    Quand Je clique sur l aide du combi boost
    Alors Je peux voir les pictos combi boost sur chacune de mes selections eligibles
    Et Je peux voir le label et la valeur du bonus combi booste

  Scénario: J14 Je vérifie le flux du panier envoyé au service panier
    Quand Je valide ma selection
    Alors Je valide le flux json "Simple"
    Quand Je valide ma selection
    Alors Je valide la datamatrix "Simple"
    Et Je ne vois pas de nouvel appel "panier.url.carts"

  Plan du scénario: J6 Je recharge dans le panier une prise de jeu de mes QR codes
    Alors Je peux voir mon pari au niveau de mes QrCodes
    Quand Je clique sur Repartir de ce pari
    Alors Je peux voir ma prise de jeu "<onglet>"

    Exemples:
      | onglet  |
      | Simple  |
      | Combiné |

  Plan du scénario: J5 Je retrouve dans le panier la sélection de la home
    Quand Je selectionne <nombre> outcome avec verification
    Et Je clique sur le panier
    Alors Je peux voir le nombre des selections dans le header
    Et Le dernier pari ajoute est le dernier de la liste
    Et Je peux voir le meme libelle de l outcome selectionne sur la home page
    Et Je peux voir la meme cote selectionnee sur la home page

    Exemples:
      | nombre |
      | 2      |
      | 1      |

  Scénario: J3 Je vide le panier, les QR codes et Mes paris
    Quand Je supprime les paris, les Qr codes et mes paris au niveau du panier et je reviens sur l accueil
    Alors Je suis redirige vers la page home de l application PSPDVA
