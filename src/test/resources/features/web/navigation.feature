# language: fr
Fonctionnalité: Header et tab bar du site

  Scénario: Je navigue par le header et la tab bar
    Soit Ouvrir site PSPDVA
    Alors Je vois dans le header un menu Resultats
    Quand Je clique sur le menu Resultats
    Alors Je verfie l url de la page "/web/resultats"
    Quand Je clique sur Accueil au niveau du tabbar
    Et Je clique sur Paris ouverts au niveau du tabbar
    Alors Je verfie l url de la page "/web/paris-ouverts"
