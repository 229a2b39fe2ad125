# language: fr
Fonctionnalité: Point de vente

  Scénario: J'ouvre la carte des points de vente et la demande de position
    Quand Je clique sur l onglet POINT DE VENTE
    Alors la page POINT DE VENTE s affiche
    Et Un popin native de permission saffiche
