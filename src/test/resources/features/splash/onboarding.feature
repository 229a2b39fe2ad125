# language: fr
Fonctionnalité: Onboarding

  Scénario: Je fais défiler l'onboarding jusqu'à la fin
    Quand Je Scrolle l onboarding
