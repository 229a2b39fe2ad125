# language: fr
Fonctionnalité: Ouverture et fermeture du site

  Scénario: Je ferme le site
    Soit Ouvrir site PSPDVA
    Et Je ferme le site

  Scénario: Je ferme le navigateur
    Soit Ouvrir site PSPDVA
    Et je ferme le navigateur
