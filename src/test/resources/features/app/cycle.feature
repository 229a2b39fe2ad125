# language: fr
Fonctionnalité: Ouverture et fermeture de l'application

  Scénario: Je ferme l'application
    Quand J ouvre l application
    Et Je ferme l application

  Scénario: Je rouvre l'application fermée
    Quand J ouvre l application
