# language: fr
Fonctionnalité: Mes paris sur le site

  Contexte:
    Soit Ouvrir site PSPDVA

  Plan du scénario: J15 Je vois les mentions de Mes paris et je commence à parier
    Alors Je vois le texte "<cle>"
    Et Je vois le bouton "mesparis.bouton.commencer" au niveau de l onglet Mes PARIS
    Quand Je clique sur le bouton commencer a parier depuis l onglet Mes PARIS
    Alors Je suis redirrige vers la page top Paris

    Exemples:
      | cle                        |
      | panier.mentions            |
      | panier.mesparis.historique |

  Plan du scénario: J17 Je vois le recap de mon pari sur le site
    Alors Je vois le recap de mon pari "<cle>"

    Exemples:
      | cle                   |
      | mesparis.recap.simple |
      | panier.mentions       |
