# language: fr
Fonctionnalité: Erreur du splash quand un appel échoue

  Scénario: Je vois l'erreur du splash puis je réessaie
    Soit Je bloque l appel "firebaseremoteconfig"
    Quand Je relance l application
    Alors Je vois le message d erreur sur le splash screen
    Et Je vois le boutton OK sur splash screen
    Quand Je debloque les appels
    Et Je clique sur le boutton OK du splash screen
    Alors Je ne vois pas le message d erreur sur le splash screen
    Et Je vois le splash progress bar
