# language: fr
Fonctionnalité: Mes QR codes sur le site

  Contexte:
    Soit Ouvrir site PSPDVA

  Scénario: Q1 J'ouvre l'onglet Mes QR codes vide du site
    Quand Je clique sur Mes QR Codes
    Alors Je suis dans l onglet Mes QR codes
    Et Je suis redirige en haut de l ecran sur l onglet Mes Qr Codes
    Et Je vois le picto QR Codes vide
    Et Je vois l information QR code vide "qrcodes.vide.titre"
    Et Je vois le bouton "mesparis.bouton.commencer" au niveau de l onglet Mes QR Codes
    Quand Je clique sur le bouton "mesparis.bouton.commencer" au niveau de l onglet Mes QR Codes

  Scénario: Q2 Les boutons d'une carte et le menu plus d options du site
    Alors Je peux voir le bouton QR Code et Plus d options
    Et Je vois les boutons "qrcodes.bouton.options" et "qrcodes.bouton.qrcode"
    Quand Je clique sur le bouton plus d option
    Alors Je vois une pop up plus d options
    Et Le bouton Repartir de ce pari s affiche
    Et Le bouton Enregistrer ce pari s affiche
    Et Le bouton Supprimer s affiche
    Et Je vois le bouton fermer popup Qr code
    Quand Je clique sur le bouton fermer popup Qr code
    Alors Je ne vois plus la pop up plus d options
    Et le bouton Repartir de ce pari ne s affiche plus
    Et le bouton Partager mon pari ne s affiche plus
    Et le bouton Annuler ne s affiche plus
    Quand Je clique sur le bouton Plus d options
    Alors Le bouton Supprimer s affiche

  Scénario: Q3 Je supprime mes QR codes du site
    Quand Je clique sur le bouton plus d option
    Et Je clique sur Supprimer Qr code
    Et Je supprime le Qr Code
    Alors je ne vois plus le Qr Code supprime
    Et Je ne vois aucun pari dans la liste de Mes QR Codes

  Scénario: Q8 Je plie puis je déplie une carte du site
    Quand Je clique sur le chevron de la prise de jeu
    Alors Je vois que mon pari "Simple" est plie par defaut
    Et Je ne vois plus l intitule, le numero et les pronostics
    Quand Je clique sur le chevron
    Alors Je peux voir le bouton QR Code et Plus d options

  Scénario: Q14 J'enregistre le QR code en PDF
    Quand Je clique sur le bouton plus d option
    Et Je clique sur generer un PDF
    Alors Le fichier Pdf est genere

  Scénario: Q11 La carte d'une grille dans Mes QR codes du site
    Quand je clique sur loto-foot-7
    Et Je sauvegarde les infos de ma pdj
    Et Je clique sur Mes QR Codes
    Alors Ma ou mes grilles validees apparaissent dans mes QR Codes
    Et Je vois ma prise de jeux "Loto Foot 7" dans la zone "LOTO SPORTS"
    Et Je vois ma prise de jeux "Loto Foot 7" dans la zone "LOTO SPORTS" en position 1
    Et Je vois le bouton "Voir mes grilles (1)" dans mes QR Codes
    Et Je vois la liste de mes grilles pliees par defaut
    Et Je vois le texte "qrcodes.validite" suivi de la date de fin de validite
    Et Je vois la mise totale de la PDJ dans le recap QR codes
    Et Je vois le nombre de grilles dans le recap QR codes
    Et Je vois le numero de la grille
    Quand Je clique sur le chevron de la PDJ
    Alors Je vois pour chaque grille: la mise, le nombre de doubles et le nombre de triples
    Quand Je clique sur le chevron depliee de la PDJ
    Alors Je ne vois pas les lignes des grilles

  Scénario: Q12 Je décode le QR code d'une grille du site
    Quand je clique sur loto-foot-7
    Et Je sauvegarde les infos de ma pdj
    Et Je clique sur Mes QR Codes
    Et Je clique sur le bouton QR Codes
    Alors Je vois un QR code qui s affiche
    Et Je vois la mise totale de la PDJ dans l affichage du QR code
    Et Je vois le nombre de grilles dans l affichage du QR code
    Et Je vois le bouton "qrcodes.bouton.pdf" dans l affichage du QR code

  Scénario: Q13 Le détail de la grille du site
    Quand je clique sur loto-foot-7
    Et Je sauvegarde les infos completes de ma pdj
    Et Je clique sur Mes QR Codes
    Et Je clique sur le bouton "Voir mes grilles (1)" dans mes QR Codes
    Alors Je suis sur la page de recapitulatif des grilles
    Et Je vois autant de pastilles que de grilles sur le QR code
    Et Je retrouve les memes informations de ma grille

  Scénario: Q7 Je retrouve mon pari simple du site dans sa carte et son QR code
    Quand Je selectionne 1 outcome avec verification
    Et Je clique sur Mes QR Codes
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

  Scénario: Q7 Je retrouve mon pari multiple du site dans sa carte
    Quand Je selectionne 3 outcome avec verification
    Et Je clique sur Mes QR Codes
    Alors L application m affiche le Wording PARI MULTIPLE
    Et Le type de multiple de la prise du jeu validee est egale a "2/3"
    Et Pour chaque evenement je vois les pronostics

  Scénario: Q9 Je parcours le carrousel des QR codes du site
    Quand Je selectionne 1 outcome
    Et Je clique sur Mes QR Codes
    Et Je clique sur le bouton plus d option
    Et Je clique sur Repartir de ce pari
    Et Je clique sur le bouton plus d option
    Et Je clique sur Repartir de ce pari
    Et Je clique sur le bouton QR Codes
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

  Scénario: Q5 Je repars de mon pari du site et je retrouve deux prises de jeux identiques
    Quand Je selectionne 1 outcome
    Et Je clique sur Mes QR Codes
    Alors Je peux voir mon pari au niveau de mes QrCodes
    Et Un Seul pari est disponible
    Quand Je clique sur le bouton plus d option
    Et Je clique sur Repartir de ce pari
    Alors Je vois 2 PDJ
    Et Je vois les deux paris qui s affiche par ordre de validite croissant
    Et Je peux voir mes deux prises de jeux "qrcodes.pari.simple" qui sont identiques

  Scénario: Q10 Je retrouve mon combi bonus du site dans Mes QR codes
    Quand Je selectionne 1 cotes boostees
    Et Je clique sur Mes QR Codes
    Alors L application m affiche le Wording COMBI BONUS
    Et Je peux voir le meme libelle de l outcome valide sur le combi-bonus
    Et Je peux voir la meme cote de l outcome valide sur le combi-bonus
    Et Pour chaque combi bonus je vois la cote avant application du bonus
    Et Pour chaque combi bonus je vois le pourcentage du bonus
    Et Pour chaque combi bonus je vois la cote apres application du bonus
    Et Pour chaque evenement je vois le libelle market du combi bonus
    Et Pour chaque evenement je vois le gain potentiel du combi bonus
