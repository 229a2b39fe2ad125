# language: fr
Fonctionnalité: Réinstallation et relance de l'application

  Scénario: Je reset et relance l'application
    Soit Je reset et relance l application
    Alors Je suis sur la page d accueil
