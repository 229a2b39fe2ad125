# language: fr
Fonctionnalité: Mes paris sur l'application

  Plan du scénario: J15 Je vois Mes paris vide
    Quand Je clique sur l onglet Mes PARIS
    Alors Je suis sur l onglet Mes Paris
    Et Je vois le picto Mes PARIS vide
    Et Je vois le texte Vous n avez aucun pari
    Et Je vois le texte historique "<cle>"
    Et Je vois le texte "panier.mentions"
    Et Je vois le bouton "mesparis.bouton.commencer" au niveau de l onglet Mes PARIS
    Quand Je clique sur le bouton commencer a parier depuis l onglet Mes PARIS

    Exemples:
      | cle                        |
      | panier.mesparis.historique |
      | panier.mentions            |

  Scénario: J16 Je vide Mes paris
    Alors Je peux voir le bouton supprimer
    Quand Je clique sur le bouton supprimer mes paris
    Et Je n’ai aucun pari dans mes paris
    Alors Je vois le picto Mes PARIS vide

  Plan du scénario: J18 Je vois l'horloge des paris en attente et je filtre Mes paris
    Alors horloge en attente affichee sur le header
    Quand Je clique sur le filtre "<filtre>" dans mes paris
    Alors Je ne vois que les paris "EN COURS"
    Quand Je clique sur le filtre "TERMINES" dans mes paris
    Alors Je ne vois que les paris "TERMINES"
    Et horloge en attente ne s affiche pas sur le header

    Exemples:
      | filtre   |
      | EN COURS |
      | PERDUS   |

  Plan du scénario: J19 Je vois la popin d'erreur de Mes paris
    Alors Je vois la popin d erreur "<titre>" et du texte suivant : "Une erreur est survenue"
    Et Je vois le bouton fermer popup Mes paris
    Et Je vois le bouton Carte des Points de Vente

    Exemples:
      | titre  |
      | Oups   |
      | Erreur |
