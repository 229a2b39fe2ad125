# language: fr
Fonctionnalité: Appels du splash

  Scénario: L'appel remote config est passé
    Alors Je verifie l appel "firebaseremoteconfig"
