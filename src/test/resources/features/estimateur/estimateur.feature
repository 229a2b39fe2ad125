# language: fr
Fonctionnalité: Estimateur des rapports

  Plan du scénario: E1 J ouvre l estimateur des rapports
    Quand l onglet Estimateur des rapports n est pas affiche
    Alors Lestimateur de rapports ne s'affiche pas
    Quand Je clique sur loto-sport
    Alors Lestimateur de rapports s affiche
    Quand Je clique sur Estimateur des rapports
    Alors L ecran de l estimateur des rapports affiche et il est divise en deux parties
    Et En dessous de la Tab bar il y a une barre bleue suivie du texte "<en cours>"
    Et Enfin apres les grilles en cours il y a une barre bleue suivie du texte "grilles déjà clôturées"
    Et aucune grille En cours n est disponible dans grilles ouverts
    Et Je vois un placeholder dans l ecran Estimateur de rapports

    Exemples:
      | en cours                             |
      | Estimez les rapports de votre grille |
      | Estimez les rapports de vos grilles  |

  Scénario: E2 Je lis les grilles de l estimateur
    Quand L ordonnancement des grilles En cours se fait par date de validite croissante et les grilles Cloturees se fait par date de validite croissante
    Alors Pour chaque grille affiche, je vois la marque (7, 8, 12, 15)
    Et Pour chaque grille, je vois le numero de la grille
    Et Pour chaque grille, j affiche un chevron bleu a droite de chaque grille
    Et Pour chaque grille, je vois la date de fin de validite et l heure de fin de validite de la grille

  Scénario: E3 Aucune grille n est dans les deux onglets
    Quand Je compare les grilles affichees avec les grilles affichees de l onglet Resultats et rapports
    Alors Je ne peux pas trouver la meme grille au niveau des deux onglets

  Plan du scénario: E4 Je choisis une grille avec pactole
    Quand Il y a une grille "LF7" disponible avec un pactole >= <pactole>
    Alors Je vois la grille "LF7" avec le message "PACTOLE" XX
    Quand Il y a au moins une grille "LF8" cloturee avec pactole
    Et Il y a au moins une grille "LF7" en cours avec pactole
    Et Il y a au moins une grille "LF15" en cours
    Et Je clique sur une grille "LF7" en cours avec un pactole
    Alors J accede a l ecran dedie

    Exemples:
      | pactole |
      | 200000  |
      | 300000  |

  Plan du scénario: E5 L ecran de l estimateur d une grille
    Quand Je clique sur une grille "LF7" en cours avec un pactole
    Alors Je vois un chevron < permettant de revenir sur l ecran precedent
    Et Je vois la mention pactole avec le montant en euros
    Et Je vois le picto du sport, le numero de la grille et la date/heure de fin de validite
    Et En dessous du header,je vois une phrase decrivant la page : "Estimez les rapports de votre grille"
    Et Je vois le numero de la grille dans l onglet estimateur de rapport
    Et La liste des matchs est la meme qu une liste "<type>"
    Et Un bouton Estimer les rapports est present en dessous de la grille
    Et Un bouton "Jouer cette grille" qui est grise tant que la grille n est pas completement remplie
    Et Le tableau d estimation n est pas present
    Et Je ne peux pas faire de double ou de triples, seuls les pronostics simples sont autorises

    Exemples:
      | type |
      | LF7  |
      | LF15 |

  Plan du scénario: E6 J estime les rapports de ma grille
    Quand Je laisse au moins match vide
    Alors Je vois le bouton Jouer cette grille desactive
    Quand Je clique sur le bouton Estimer mes rapports
    Alors Une pop in apparait avec un picto warning suivi d un titre "Grille incomplète" et du texte suivant : "Faites un pronostic sur chaque match pour estimer vos rapports." et d un bouton "COMPLÉTER MA GRILLE"
    Quand Je remplis la grille
    Alors Je vois le bouton Jouer cette grille active
    Quand Je clique sur le bouton Estimer mes rapports
    Alors Le tableau d estimation apparait
    Et Le bouton devient Actualiser les rapports
    Et Il contient l estimation des rangs N et N-1
    Et Le nombre de gagnant : Le nombre de gagnant qui est eligible à ce rapport
    Et Le montant : le montant correspondant au rapport
    Et La phrase "<phrase>" est presente en dessous du tableau
    Et Le bouton Jouer cette grille devient bleu et cliquable

    Exemples:
      | phrase                                                            |
      | Estimation indicative, calculée sur les mises déjà enregistrées. |
      | Estimation indicative, calculée sur les mises enregistrées.       |

  Scénario: E7 Les rapports estimés sont ceux du service
    Quand Je clique sur une grille "LF7" en cours
    Et Je remplis la grille
    Et Je clique sur le bouton Estimer mes rapports
    Alors Je verifie l appel estimateur de rapport

  Plan du scénario: E8 Je joue la grille estimée
    Quand Je clique sur une grille "<type>" en cours avec un pactole
    Et Je remplis la grille
    Et Je clique sur le bouton Estimer mes rapports
    Et Je clique sur le bouton Jouer cette grille
    Alors L application me redirige sur l ecran grilles ouvertes
    Et La nouvelle grille s ajoute
    Et je vois mes grilles validees

    Exemples:
      | type |
      | LF7  |
      | LF9  |

  Scénario: E2 Je lis les dates de fin de validite des grilles
    Quand Je compare les grilles affichees avec les grilles affichees de l onglet Resultats et rapports
    Alors Pour chaque grille, je vois la date de fin de validite et l heure de fin de validite de la grille
