# language: fr
Fonctionnalité: Menu flottant de l'icône PDVA

  Scénario: Je clique sur un menu flottant mal nommé
    Soit J appuie long sur l icone PDVA
    Quand Je clique sur le menu flottant "Mes paris"
