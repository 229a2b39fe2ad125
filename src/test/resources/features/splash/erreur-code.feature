# language: fr
Fonctionnalité: Erreur du splash quand un appel échoue

  Scénario: Je modifie le code de réponse d'un appel
    Soit Je modifie l appel "firebaseremoteconfig" avec le code de reponse 200
    Quand Je relance l application
    Alors Je vois le message d erreur sur le splash screen
