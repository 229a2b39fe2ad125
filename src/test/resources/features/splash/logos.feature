# language: fr
Fonctionnalité: Remote config du splash

  Scénario: Je vois les logos partenaires de la remote config
    Alors Je verfie la structure firebase remote config
    Quand Je relance l application
    Alors Je verfie la presence  des logos partenaires dans l appel remote config
