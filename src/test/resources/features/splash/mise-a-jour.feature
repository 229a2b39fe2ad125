# language: fr
Fonctionnalité: Popups de mise à jour forcées par le proxy

  Scénario: Je vois la popup de mise à jour puis la popup block
    Soit Je passe la conf firebase "update"
    Quand Je relance l application
    Alors Je vois la popup de mise a jour
    Et Je debloque les appels
    Soit Je passe le catalog "block"
    Quand Je relance l application
    Alors Je vois la popup block
    Et Je debloque les appels
