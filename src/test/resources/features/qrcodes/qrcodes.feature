# language: fr
Fonctionnalité: Mes QR codes sur l'application

  Plan du scénario: Q1 J'ouvre l'onglet Mes QR codes vide
    Quand Je clique sur l onglet mes Qr codes
    Et Je clique sur Mes QR Codes
    Alors Je suis dans l onglet Mes QR codes
    Et Je suis redirige en haut de l ecran sur l onglet Mes Qr Codes
    Et Je reviens sur la page Qr code
    Et Je vois le picto QR Codes vide
    Et Je vois l information QR code vide "<titre>"
    Et Je vois la consigne "qrcodes.vide.consigne" pour acceder a vos QR codes
    Et Je vois le bouton "mesparis.bouton.commencer" au niveau de l onglet Mes QR Codes
    Quand Je clique sur le bouton "mesparis.bouton.commencer" au niveau de l onglet Mes QR Codes

    Exemples:
      | titre                   |
      | qrcodes.vide.titre      |
      | lotosport.aucuneGrille  |

  Plan du scénario: Q2 Les boutons d'une carte et le menu plus d options
    Alors Je peux voir le bouton QR Code et Plus d options
    Et Je vois les boutons "<options>" et "qrcodes.bouton.qrcode"
    Quand Je clique sur le bouton plus d option
    Alors Le bouton Repartir de ce pari s affiche
    Et Le bouton Partager mon pari s affiche
    Et le bouton Annuler s affiche
    Et Le bouton Supprimer s affiche
    Et Je vois le bouton fermer popup Qr code
    Quand Je clique sur le bouton fermer popup Qr code
    Alors Je ne vois plus la pop up plus d options
    Et le bouton Repartir de ce pari ne s affiche plus
    Et le bouton Partager mon pari ne s affiche plus
    Et le bouton Annuler ne s affiche plus
    Quand Je clique sur le bouton Plus d options
    Alors Le bouton Supprimer s affiche

    Exemples:
      | options                |
      | qrcodes.bouton.options |
      | qrcodes.bouton.qrcode  |

  Scénario: Q3 Je supprime mes QR codes
    Quand Je clique sur le bouton plus d option
    Et Je clique sur Supprimer Qr code
    Et Je supprime le Qr Code
    Alors je ne vois plus le Qr Code supprime
    Et Je ne vois aucun pari dans la liste de Mes QR Codes

  Scénario: Q8 Je plie puis je déplie une carte
    Quand Je clique sur le chevron de la prise de jeu
    Alors Je vois que mon pari "Simple" est plie par defaut
    Et Je ne vois plus l intitule, le numero et les pronostics
    Quand Je clique sur le chevron
    Alors Je peux voir le bouton QR Code et Plus d options

  Scénario: Q6 Je décode le QR code d'un pari simple
    Quand Je selectionne 1 outcome avec verification
    Et Je clique sur l onglet mes Qr codes
    Et Je clique sur visualiser mon QR code
    Alors Je peux visualiser le Qr code
    Et L application m affiche un QR Code Simple
    Et Je vois un Qr code "Simple"
    Quand Je clique sur le bouton Retour
    Alors Je peux voir le bouton QR Code et Plus d options

  Scénario: Q4 Je partage mon pari par Messages puis par Mail
    Quand Je clique sur le bouton plus d option
    Et Je clique sur le bouton Partager mon pari
    Alors Je vois les options Messages etc
    Quand Je clique sur Messages
    Alors Je suis redirige vers l application Messages
    Et Je vois ce contenu : Voici mon QR Code correspondant a ma prise de jeu avec une mise de xx, a valider avant le x date heure et le QR Code correspondant
    Quand Je clique sur le bouton annuler au niveau du "Messages"
    Alors Je reviens sur la page Qr code
    Quand Je clique sur Mail
    Alors Je suis redirige vers l application Mail
    Quand Je clique sur le bouton annuler au niveau du "Mail"
    Alors Je reviens sur la page Qr code

  Scénario: Q5 Je repars de mon pari et je retrouve deux prises de jeux identiques
    Alors Je peux voir mon pari au niveau de mes QrCodes
    Et Un Seul pari est disponible
    Quand Je clique sur le bouton plus d option
    Et Je clique sur Repartir de ce pari
    Alors Je vois 2 PDJ
    Et Je vois les deux paris qui s affiche par ordre de validite croissant
    Et Je peux voir mes deux prises de jeux "qrcodes.pari.simple" qui sont identiques

  Scénario: Q9 Je parcours le carrousel des QR codes
    Alors Je peux voir la mise totale
    Et Je peux voir le gain potentiel depuis QR code
    Et Je vois de bullet points et la fleche droite
    Quand Je clique sur la fleche droite au niveau du QrCode
    Alors Je vois de bullet points et les fleches droite et gauche
    Quand Je clique sur la fleche droite au niveau du QrCode
    Alors Je vois de bullet points et la fleche gauche
    Quand Je clique sur la fleche gauche au niveau du QrCode
    Alors Je vois de bullet points et les fleches droite et gauche
    Et Je Vois que la luminosite a augmente
    Quand Je swipe a droite au niveau du QrCode

  Scénario: Q7 Je retrouve mon pari simple dans sa carte et son QR code
    Quand Je selectionne 1 outcome avec verification
    Et Je clique sur l onglet mes Qr codes
    Alors L application m affiche le Wording PARI SIMPLE
    Et Je peux voir la meme cote selectionnee et validee
    Et Je peux voir le numero de mon pari valide
    Et Je peux voir le gains potentiel
    Et Je peux voir la mise
    Et Pour chaque evenement je vois la mise par defaut
    Et Pour chaque evenement je vois l intitule
    Et Pour chaque evenement je vois le numero
    Et Pour chaque evenement je vois les pronostics
    Et Je vois La mise totale de la prise du jeu validee
    Et Je vois le gain potentiel de la prise du jeu validee
    Et Je peux voir le texte A valider avant le suivit de la fin de validite de mon pari valide
    Quand Je clique sur le bouton QR Codes
    Alors Je vois le libelle "mesparis.recap.simple" dans le header
    Et Je ne vois pas de bullet points ni fleches
    Et Je scrolle en bas

  Scénario: Q10 Je retrouve mon combi bonus dans Mes QR codes
    Quand Je selectionne 1 cotes boostees avec verification
    Et Je clique sur l onglet mes Qr codes
    Alors L application m affiche le Wording COMBI BONUS
    Et Pour chaque combi bonus je vois la cote avant application du bonus
    Et Pour chaque combi bonus je vois le pourcentage du bonus
    Et Pour chaque combi bonus je vois la cote apres application du bonus
    Et Pour chaque evenement je vois le libelle market du combi bonus
    Et Pour chaque evenement je vois le gain potentiel du combi bonus

  Scénario: Q10 Je retrouve le combi boost de mon panier dans Mes QR codes
    Alors Je peux voir les pictos combi boost sur chacune de mes selections eligibles
    Quand Je clique sur l onglet mes Qr codes
    Alors L application m affiche le Wording PARI COMBINES
    Et Je peux voir le bonus combi boost identique a celui precedemment dans mon panier
    Quand Je clique sur le bouton QR Codes
    Alors Je peux voir le bonus combi boost dans l affichage du qr code
    Et Je vois La mise totale de la prise du jeu validee

  Scénario: Q10 Mes deux combi bonus sont pliés par défaut
    Quand Je selectionne 1 cotes boostees avec verification
    Et Je selectionne 1 cotes boostees avec verification
    Et Je clique sur l onglet mes Qr codes
    Alors Je vois que mon pari "Combi Bonus" est plie par defaut
