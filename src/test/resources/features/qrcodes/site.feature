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
