# language: fr
Fonctionnalité: Ouverture de l'application

  Scénario: J'ouvre l'application après l'erreur du splash et l'onboarding
    Soit J ouvre l application PDVA
    Et Je ferme l application
