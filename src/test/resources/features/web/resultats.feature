# language: fr
Fonctionnalité: Résultats du site

  Scénario: Je vois les résultats Combi Bonus
    Soit Ouvrir site PSPDVA
    Quand je clique sur l onglet Resultats
    Alors Je suis redirige vers la page Resultats
    Quand je clique sur Tout les resultats Combi Bonus
    Alors je vois les resultats "Combi Bonus" affiches par date decroissante sur une periode de 2 jours
    Et je vois le picto sport pour chaque combi bonus
    Et Je vois les resultats pour chaque cote boostee
    Et je vois les details de chaque combi bonus

  Scénario: Je filtre les résultats des paris à cotes
    Soit Ouvrir site PSPDVA
    Quand je clique sur l onglet Resultats
    Et Je clique sur tous les resultats paris a cote
    Alors la page des filtres s affiche avec les types de sport et les competitions associees
    Quand Je vais sur les resultats du sport "tous-sports"
    Alors je vois les resultats "Paris à cotes" affiches par date decroissante sur une periode de 3 jours
    Et le titre de la page est "Toute l'offre - Paris terminés"
    Et Je vois les resultats des cotes affiches
    Et je peux filtrer les events par sport
    Et je peux filtrer les events par competitions

  Scénario: Je filtre les résultats d'un sport par compétition
    Soit Ouvrir site PSPDVA
    Quand je clique sur l onglet Resultats
    Et Je clique sur tous les resultats paris a cote
    Et Je vais sur les resultats du sport "football"
    Alors je peux filtrer les events par competitions
