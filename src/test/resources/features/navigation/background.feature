# language: fr
Fonctionnalité: Mise en background

  Scénario: L'état de l'application survit à la mise en background
    Soit Je scrolle vers le bas de la page
    Et Je recupere la position de mon ecran avant la mise en Background
    Quand Je met l application en background pendant 2 secondes
    Et J attends 1 secondes
    Et Je recupere la position de mon ecran apres la mise en Background
    Alors Je garde la meme position avant la mise en background
    Et Je garde le meme etat de l application avant la mise en background
