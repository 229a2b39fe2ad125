# language: fr
Fonctionnalité: Tab bar

  Scénario: Je navigue avec la tab bar
    Soit Je clique sur filter Foot
    Et Je vois le bouton Sports au niveau du tabbar
    Quand Je clique sur Sport au niveau du tabbar
    Et Je clique sur Cotes Boostees dans le tab bar
    Et Je clique sur Combi Bonus dans le tab bar
    Et Je clique sur Loto Sports dans le tab bar
    Et Je clique sur Accueil au niveau du tabbar
    Et Je clique sur Calendrier dans le tab bar
    Et Je clique sur Sport dans le tab bar
    Et Je clique sur Paris ouverts au niveau du tabbar
    Et Je clique sur paris ouverts
    Et je clique sur paris ouverts dans la Tab Bar
    Et Je clique sur paris dans la tab bar
    Alors Je suis sur la page paris ouverts
