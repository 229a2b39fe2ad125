# language: fr
Fonctionnalité: Loto Sport, grilles et autres sports

  Scénario: J'ouvre une grille de chaque type
    Soit je suis sur une grille Loto-foot-15
    Et je suis sur une grille Loto-foot-7
    Et Je suis sur une grille Loto-rugby-7
    Et je suis sur une grille Loto-foot
    Et Je suis sur la page Loto-Foot
    Quand je clique sur les differentes grilles autres sports
    Alors je vois le bouton flash malin

  Scénario: Mise en page de la grille
    Soit je vois une partie en gris en haut de la page, Ce fond gris est present du bandeau bleu jusqu a la moitie des boutons FlashResult + Dupliquer et Supprimer
    Et je vois un espace flash qui est positionne entre les numeros des grilles et la grille en elle-meme
    Et l espace flash contient les boutons Prudent, Audacieux et Malin qui sont positionnes a gauche
    Et les boutons Dupliquer et Supprimer se trouvent sur la meme ligne que les boutons Prudent, Audacieux et Malin mais sur la partie droite de l ecran
    Et je vois les boutons flash Prudent et Audacieux
    Quand Je scroll la grille
    Alors l action du scroll ne s effectue que sur les matchs au niveau de la grille et sur les boutons Flash, Dupliquer et Supprimer
    Et je ne vois pas les boutons flash Prudent et Audacieux
    Et Je ne vois pas les boutons flash Prudent et Audacieux
    Quand Je clique sur le bouton d aide
    Alors J ai acces au tuto, qui apparait en modale

  Plan du scénario: Flash et appel quickpick
    Quand Je clique sur le bouton flash "prudent"
    Alors Je valide l appel flash "<appel>"
    Et les cases se cochent toutes en meme temps avec la meme animation

    Exemples:
      | appel     |
      | prudent   |
      | audacieux |

  Plan du scénario: Statistiques BetRadar d'un match
    Soit je vois un boutton stats pour chaque match de la liste
    Quand je suis sur une WebView BetRadar d un match d une grille
    Et <fermeture>
    Alors la Webview BetRadar se ferme
    Et je reviens sur la grille en question

    Exemples:
      | fermeture                          |
      | je clique sur la croix dans le header |
      | J attends 1 secondes               |

  Plan du scénario: Répartition des enjeux
    Soit Je vois les repartition des enjeux sur tous les Matchs
    Et Pour l equipe-1 , le pourcentage est ferre a gauche
    Et Pour l equipe-2 , le pourcentage est ferre a droite
    Et Pour un match nul ,le pourcentage est ferre a gauche ,en dessous de la case-N
    Et Pour un match X le %Equipe1 > %Nul & %Equipe2
    Et Pour un match X le %Equipe1 & %Nul= "25 %"  & %Equipe2= "30 %"
    Et "<equipe1>" s affiche au dessous de l equipe-1
    Et "25 %" s affiche au dessous de NUL
    Et La couleur du trait de Equipe1 & Nul s affichent en bleu fonce
    Et La taille des lignes au dessus de chaque oppenent s adaptent en fonction des pourcentages

    Exemples:
      | equipe1 |
      | 45 %    |
      | 54 %    |

  Plan du scénario: Flash malin
    Quand Je clique sur le bouton flash malin
    Alors une pop in avec Un picto ampoule avec le titre FlashResult malin apparaît
    Et cela ne tiens pas en compte mon remplissage manuel et ouvre la pop in
    Et une liste de choix de double / triple dans la colonne de gauches
    Et les boutons associes avec les mises dans la colonne de droite
    Et un bouton permettant de fermer la pop in
    Quand Je choisis le flash "<formule>"
    Alors le pop in se ferme
    Et la grille se remplit automatiquement
    Et les cases se cochent toutes en meme temps avec la meme animation "Flash Malin"
    Et Je valide l appel flash malin "1 double"
    Et Un bouton d actualisation apparaît a côte du bouton Malin

    Exemples:
      | formule   |
      | 1 double  |
      | 1 quadruple |

  Plan du scénario: Remplir une grille à la main
    Soit Je vois les valeurs des champs mise, double et triple par default pour une grille vide
    Quand je coche les cases 1 N 2 de la premiere ligne
    Et je coche "2" cases d un meme match
    Et je coche "3" cases d un autre match
    Alors Je vois le message : Nombre Maximum de doubles triples atteint
    Et Je vois "Mise : 18 €" , "Double : 1" et "Triple : 2"
    Et Je ne vais pas pouvoir valider ma grille
    Quand Je joue dans ma grille 1 Doubles et 1 Triples
    Alors Je vois "<mise>" , "Double : 1" et "Triple : 1"
    Et La mise, le nombre des doubles & triples s adaptent en fonction des nombre des cases chochees

    Exemples:
      | mise       |
      | Mise : 6 € |
      | Mise : 4 € |

  Plan du scénario: Valider la grille
    Soit <remplissage>
    Alors Le boutton valider ma grille reste desactive
    Quand Je clique sur le bouton grise Valider ma grille
    Alors j affiche le message d erreur suivant Au moins une de vos grilles est incomplete
    Et Je ne vais pas pouvoir valider ma grille
    Quand Je joue dans ma grille 0 Doubles et 0 Triples
    Alors Le bouton Valider ma grille passe en actif

    Exemples:
      | remplissage                                                          |
      | Je ne clique pas sur au moins sur une case d un match de la grille   |
      | Je joue dans ma grille 0 Doubles et 0 Triples                        |

  Plan du scénario: Plusieurs grilles
    Soit Je complete n grille moins un
    Et j’ai n moins deux grilles incompletes
    Et le nombre des grilles = X-1+X-2
    Quand Je clique sur le bouton dupliquer
    Alors Je vois une nouvelle grille creee avec les memes cases cochees que precedemment
    Quand Je clique sur le bouton supprimer
    Alors La grille courante a ete supprimee
    Quand Le nombre des grilles actives est <nombre>
    Alors je n ai plus le bouton +
    Et Le boutton Dupliquer disparait car nous avons une limite a huit grilles simultanees

    Exemples:
      | nombre           |
      | a huit           |
      | inferieur a huit |

  Scénario: Pastille de la grille en cours
    Soit Je complete n grille moins un
    Et j’ai n moins deux grilles incompletes
    Alors La couleur du pastille du grille en cours est en bleu fonce

  Scénario: Mise nulle par défaut
    Soit Je vois la mise nulle par default, "Double : 0" et "Triple : 0"
