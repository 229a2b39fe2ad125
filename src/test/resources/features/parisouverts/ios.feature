# language: fr
Fonctionnalité: Paris ouverts sur iOS

  Scénario: PO-7 J ouvre un event et je vois l en-tete de sa page match
    Soit Je clique sur le bouton plus de paris
    Alors Je peux voir les detail de paris
    Et Je vois dans le header le nom des deux equipes ou les noms des joueurs
    Et Je vois le nom du championnat au niveau du header de la page detail
    Et Je vois en dessus des markets une date de fin de validite des markets
    Et Je vois le drapeau du pays avec le nom du championnat
    Quand Je clique sur la page Paris-ouverts
    Et Je clique sur un event
    Alors Je suis sur la page match de l event

  Scénario: PO-9 Je vois les onglets stats et forum et les stats Betradar
    Soit le picto stat ne s affiche pas
    Et le picto forum ne s affiche pas
    Quand Je clique sur un event
    Alors le picto stat s affiche
    Et le picto forum s affiche
    Et Je vois l onglet Stats
    Et Je ne vois pas les stats betradar
    Quand Je clique sur l onglet stats
    Alors Je vois les stats betradar

  Plan du scénario: PO-13 Je place les paris du fichier Excel
    Quand Je passe les tests au niveau du fichier excel "<classeur>"

    Exemples:
      | classeur |
      | Simple   |
      | Simples  |

  Scénario: PO-4 Je reinitialise les competitions cochees
    Soit Je vois apparatre un ecran de filtres avec le sport "Tennis" deplie par defaut
    Quand Je selectionne certaines competitions
    Et Je fais une tape sur le bouton reinitialiser
    Alors Je vois la ou les competitions precedemment cochees, se decocher
