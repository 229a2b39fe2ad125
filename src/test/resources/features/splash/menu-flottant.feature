# language: fr
Fonctionnalité: Menu flottant de l'icône PDVA

  Scénario: J'ouvre le scan depuis le menu flottant
    Soit J appuie long sur l icone PDVA
    Alors Je vois le menu flottant
    Quand Je clique sur le menu flottant "Scan"
