# language: fr
Fonctionnalité: Ouverture de l'application

  Scénario: J'ouvre l'application après l'erreur du splash, l'onboarding et les popups
    Soit J ouvre l application PDVA
    Alors Je suis sur la page d accueil
