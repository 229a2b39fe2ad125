# language: fr
Fonctionnalité: Loto Sports, grilles ouvertes, résultats et QR codes

  Plan du scénario: Grilles ouvertes
    Soit J arrive par defaut sur l onglet Grilles ouvertes
    Et je vois les onglets Grilles ouvertes et Resultats et rapports
    Et l onglet Grilles ouvertes est actif
    Et il y a un bouton pour chaque grille ouverte (Logo, id, date de fin)
    Et il y a la mention "<mention>" dans le bouton Loto-Foot-15
    Et Je vois le bouton "lotosport.voirMesGrilles" sur l onglet Grilles ouvertes
    Et l onglet Resultats et Rapports est cliquable

    Exemples:
      | mention                   |
      | SUPER PACTOLE 1 000 000 € |
      | PACTOLE 1 000 000 €       |

  Plan du scénario: Résultats et rapports
    Quand Je clique sur Resultats et rapports
    Alors J arrive sur l ecran Resultats et Rapports
    Quand Je clique sur une grille "Loto Foot" <taille> dans le page Resultats et Rapports
    Alors Je vois les resultats des matchs 1, N ou 2 ou mention Gagnant en vert
    Et Je vois le rapport avec nombre, gains et date de paiement

    Exemples:
      | taille |
      | 7      |
      | 8      |

  Scénario: QR code d'une grille validée
    Quand Je clique sur le bouton voir mes grilles
    Alors Je suis redirige vers Mes QR Codes
    Quand je clique sur le bouton QR code
    Alors Je vois un onglet avec le detail des paris
    Et il y a la mise et le gain possible
    Quand je clique sur retour
    Alors Je suis redirige vers Mes QR Codes
    Et il y a une pastille rouge sur l onglet Mes paris

  Plan du scénario: Aucune grille ouverte
    Alors Je vois les placeholders "lotosport.aucuneGrille" et "lotosport.consigneAucuneGrille"
    Et Je vois le placeholder "<cle>"

    Exemples:
      | cle                            |
      | lotosport.consigneAucuneGrille |
      | lotosport.aucuneGrille         |

  Scénario: Onglet actif, pas de pactole sur la grille loto-rugby-7
    Soit l onglet Grilles ouvertes est actif
    Et Il y a une grille loto-rugby-7 ou loto-basket-7 disponible avec un pactole >= 10000
