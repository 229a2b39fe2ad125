# language: fr
Fonctionnalité: Les grilles Loto Sport dans Mes QR codes

  Scénario: Q11 La carte d'une grille dans Mes QR codes
    Quand Je clique sur loto-sport
    Et je clique sur loto-foot-7
    Et Je sauvegarde les infos de ma pdj
    Et Je clique sur l onglet mes Qr codes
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

  Scénario: Q12 Je décode le QR code d'une grille
    Quand Je clique sur loto-sport
    Et je clique sur loto-foot-7
    Et Je sauvegarde les infos de ma pdj
    Et Je clique sur l onglet mes Qr codes
    Et Je clique sur le bouton QR Codes
    Alors Je vois un QR code qui s affiche
    Et Je vois la mise totale de la PDJ dans l affichage du QR code
    Et Je vois le nombre de grilles dans l affichage du QR code

  Scénario: Q13 Le détail de la grille
    Quand Je clique sur loto-sport
    Et je clique sur loto-foot-7
    Et Je sauvegarde les infos completes de ma pdj
    Et Je clique sur l onglet mes Qr codes
    Et Je clique sur le bouton "Voir mes grilles (1)" dans mes QR Codes
    Alors Je suis sur la page de recapitulatif des grilles
    Et Je vois autant de pastilles que de grilles sur le QR code
    Et Je retrouve les memes informations de ma grille
