# language: fr
Fonctionnalité: Réinstallation de l'application

  Scénario: Je reset l'application
    Soit Je reset l application
