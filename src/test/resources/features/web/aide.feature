# language: fr
Fonctionnalité: Centre d'aide du site

  Scénario: Je parcours l'aide Loto Rugby et Jouer responsable
    Soit Ouvrir site PSPDVA
    Quand Je clique sur le menu Aide
    Alors Je suis redirige vers la page Aide
    Quand Je clique sur le lien Loto Rugby
    Alors Le site m affiche la page aide Loto Rugby
    Et Je vois dans la section description le texte "Pronostiquez les matchs de rugby."
    Et Je peux naviguer sur la page aide Loto Rugby
    Quand Je clique sur le lien Jouer Responsable
    Alors Le site m affiche la page Jouer Responsable
    Et Le titre de la page est "Jouer responsable"
