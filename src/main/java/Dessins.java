/*
 * Holds one element of an installation plan or menu (a shape, a text, a detector, a probe or an
 * output) and paints it with Java2D from its type code, its logic number, its angle and its state
 * bits. The constructors store the coordinates already divided by the zoom given at construction,
 * and getDessin later dispatches on the type to one private drawing method. Those methods draw
 * relative to the graphics origin, scale design coordinates by zoom over zoom_domocontrol and turn
 * them about the icon centre with ROTATION_X and ROTATION_Y. The bits in value, set through
 * setValue, choose colours, background images and marks, and value2 supplies the number that
 * addValue prints. getLocation, getDimension and getBounds report the on-screen box for each type,
 * so the origin the drawings assume can be placed and sized to match.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.geom.QuadCurve2D;

/**
 * One instance per drawn element; the type field fixes which drawing, location and size rules
 * apply, and value and value2 are the only fields changed after construction through the setters,
 * apart from the coordinate swap done while drawing rectangles and ellipses.
 */
public class Dessins
{

	
    /**
     * Type codes stored in the type field; getSize, getDessin, getLocation and getDimension all
     * switch on them. They are bytes while type is a short, which a switch accepts because each
     * constant widens to short. TYPE_WEBCAM is 31 and breaks the run 0 to 24, so no code can treat
     * the codes as a dense range.
     */
    public static final byte
		TYPE_ECRAN = 0,
		TYPE_RECTANGLE = 1,
		TYPE_ELLIPSE = 2,
		TYPE_TRAIT = 3,
		TYPE_TEXTE = 4,
		TYPE_DET_VOL = 5,
		TYPE_DET_PERIM = 6,
		TYPE_DET_GAZ = 7,
		TYPE_DET_INCENDIE = 8,
		TYPE_DET_INNONDATION = 9,
		TYPE_SONDE_T = 10,
		TYPE_SONDE_H = 11,
		TYPE_SONDE_A = 12,
		TYPE_SONDE_UV = 13,
		TYPE_SONDE_C = 14,
		TYPE_TEMOIN_ENT = 15,
		TYPE_SCENARIO = 16,
		TYPE_SORTIE_PRISE = 17,
		TYPE_SORTIE_ECLAIRAGE = 18,
		TYPE_SORTIE_CHAUFFAGE = 19,
		TYPE_SORTIE_CLIM = 20,
		TYPE_SORTIE_CUMULUS = 21,
		TYPE_SORTIE_PERSIENNE = 22,
		TYPE_SORTIE_PORTE = 23,
		TYPE_TEMOIN_SORTIE = 24,
		TYPE_WEBCAM = 31;
	
    static private final int 
		TRAIT_MUR = 3,
		TRAIT_2 = 2,
		TRAIT_FIN = 1;

    /**
     * Bit layout of the display flags passed to addValue: the two low bits (0x01 and 0x02) are
     * flags, and bits 2 to 4 select the unit suffix. addValue masks the argument with 0xFC, so the
     * low flags never change the suffix. AFF_NUM and AFF_UNITE are zero, meaning the matching bit
     * or unit is absent; for example AFF_TEMP | AFF_ANA is 0x0A, which masks to 0x08 and selects
     * the degree Celsius suffix.
     */
    public static final byte
		AFF_SEUIL = 0X01,
		AFF_NUM = 0X00,
		AFF_ANA = 0X02,

		AFF_UNITE = 0X00,
		AFF_POURCENT = 0X04,
		AFF_TEMP = 0X08,
		AFF_VITESSE = 0X0C,
		AFF_ANGLE = 0X10;
		
    /**
     * Reference zoom for which every hard-coded design coordinate was written: each drawing
     * multiplies its coordinates by zoom / zoom_domocontrol, so at a paint zoom of 4 the factor is
     * 1 and at 2 every coordinate is halved, for example 30 becomes 15.
     */
    private static final float zoom_domocontrol = 4;
		
    /**
     * State of the element. value is a bit field read by the drawing methods (bit 0 usually
     * selects the active colour or background, bit 1 marks, higher bits levels or units); logique
     * is a number shown by some icons and a switch for others; angle is the rotation in degrees;
     * X1..Y2 are the coordinates after division by the construction zoom.
     */
    private short 
		value = 0,
		type = 0,
		logique = 0,
		angle = 0,
		zoom = 0,
		X1 = 0,
		Y1 = 0,
		X2 = 0,
		Y2 = 0;
	/**
	 * Only drawn by getDessinTexte; it starts as an empty string so a text element built without
	 * it still draws, and a null passed to the text constructor makes drawString throw, which
	 * getDessin silently catches.
	 */
	private String texte = "";
	/**
	 * Floating value printed by addValue through format_value; it is independent of value, whose
	 * bits only decide colours, marks and the unit suffix.
	 */
	private float value2 = 0;
    
    // Constructeur pour les cas standard
    public Dessins(short x1, short y1, short zoom, short type, short logique, short angle, short x2, short y2)
    {
		this.zoom = zoom;
	    // Coordinates are kept in units of the construction zoom using integer division, which
	    // truncates: x1 = 37 with zoom 4 gives X1 = 9, and getLocation at zoom 4 later yields 36.
	    // A zoom of 0 makes this division throw ArithmeticException, so callers must pass a
	    // nonzero zoom.
	    X1 = (short)(x1 / this.zoom);
		Y1 = (short)(y1 / this.zoom);
		X2 = (short)(x2 / this.zoom);
		Y2 = (short)(y2 / this.zoom);
		this.type = type;
		// The stored angle is shifted by half a turn, so an input of 0 rotates every design by 180
		// degrees and an input of 90 is stored as 270. The cast to short keeps the sum as long as
		// it fits the short range.
		this.angle = (short)(angle + 180);
		this.logique = logique;
    }

    // Constructeur pour les rectangles et ellipses
    public Dessins(short x1, short y1, short zoom, short type, short logique, short x2, short y2)
    {
		// Same coordinate division as the constructor above, but angle is left at its initial 0
		// instead of the shifted value, so any rotated drawing of an element built this way is
		// painted without rotation.
		this.zoom = zoom;
	    X1 = (short)(x1 / this.zoom);
		Y1 = (short)(y1 / this.zoom);
		X2 = (short)(x2 / this.zoom);
		Y2 = (short)(y2 / this.zoom);
		// Rectangles, ellipses and lines only read X1..Y2 and logique, so no angle is needed here;
		// the two corners may be given in any order because the drawing and sizing code sorts them
		// out.
		this.type = type;
		this.logique = logique;
    }

    // Constructeur pour les cas standard avec angle
    public Dessins(short x1, short y1, short zoom, short type, short logique, short angle)
    {
		// Single-point variant: X2 and Y2 remain 0, which getLocation reads for shapes as an unset
		// second corner, and the angle receives the same 180 degree shift as the first
		// constructor.
		this.zoom = zoom;
	    X1 = (short)(x1 / this.zoom);
		Y1 = (short)(y1 / this.zoom);
		this.type = type;
		this.angle = (short)(angle + 180);
		this.logique = logique;
    }

    // Constructeur pour les cas standard sans angle
    public Dessins(short x1, short y1, short zoom, short type, short logique)
    {
		// Like the constructor above but without an angle, so angle stays 0 and rotated drawings
		// of such an element use 0 radians, not the half turn the other constructors apply.
		this.zoom = zoom;
	    X1 = (short)(x1 / this.zoom);
		Y1 = (short)(y1 / this.zoom);
		this.type = type;
		this.logique = logique;
    }

    // Constructeur pour les cas standard sans logique
    public Dessins(short x1, short y1, short zoom, short type)
    {
		// logique stays 0, which shapes and the door and shutter outputs treat as the neutral
		// black state, and number-showing icons print as "0".
		this.zoom = zoom;
	    X1 = (short)(x1 / this.zoom);
		Y1 = (short)(y1 / this.zoom);
		this.type = type;
    }

    // Constructeur pour les textes
    public Dessins(short x1, short y1, short zoom, short type, String texte)
    {
		// Text elements keep only the anchor point and the string; logique, angle and the second
		// corner stay 0, and getDimension gives them a fixed 150 by 20 design box whatever the
		// string length.
		this.zoom = zoom;
	    X1 = (short)(x1 / this.zoom);
		Y1 = (short)(y1 / this.zoom);
		this.type = type;
		this.texte = texte;
    }

    /**
     * Static lookup that maps a type code to a fixed number, grouping types that share the same
     * number; it needs no instance. Any code outside the listed constants, including TYPE_ECRAN's
     * neighbours such as 25 to 30, falls to the default and returns 0, while TYPE_ECRAN itself
     * returns 16.
     */
    static public int getSize(short type)
    {
		int resultat;
		switch(type)
		{
		case TYPE_ECRAN: resultat = 16; break;
		case TYPE_RECTANGLE:
		case TYPE_ELLIPSE:
		case TYPE_TRAIT: resultat = 5; break;
		case TYPE_TEXTE: resultat = 15; break;
		case TYPE_DET_VOL:
		case TYPE_DET_PERIM:
		case TYPE_SORTIE_CHAUFFAGE:
		case TYPE_SORTIE_PERSIENNE:
		case TYPE_SORTIE_PORTE:
		case TYPE_WEBCAM: resultat = 4; break;
		case TYPE_DET_GAZ:
		case TYPE_DET_INCENDIE:
		case TYPE_DET_INNONDATION:
		case TYPE_SONDE_T:
		case TYPE_SONDE_H:
		case TYPE_SONDE_A:
		case TYPE_TEMOIN_ENT:
		case TYPE_SCENARIO:
		case TYPE_SORTIE_PRISE:
		case TYPE_SORTIE_ECLAIRAGE:
		case TYPE_SORTIE_CLIM:
		case TYPE_SORTIE_CUMULUS:
		case TYPE_TEMOIN_SORTIE: resultat = 3; break;
		case TYPE_SONDE_UV:
		case TYPE_SONDE_C: resultat = 2; break;
		default: resultat = 0;
		}
		return resultat;
    }

	// Utiliser cette methode pour afficher un dessin
    public void getDessin(Graphics2D g, float zoom, float zoom_ecran)
    {
		// Pour rendre plus beau les dessins
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		// Any NullPointerException thrown by a drawing method ends that drawing where it occurred
		// without reaching the caller, so whatever was already painted stays and nothing is
		// reported; other exceptions still propagate.
		try
		{
			// TYPE_ECRAN has no case here, so an element of that type, or of any unknown type,
			// paints nothing even though getSize and getDimension still give it values. The
			// zoom_ecran factor reaches only the shutter and door methods.
			switch(type)
			{
			case TYPE_RECTANGLE: getDessinRectangle(g, zoom); break;
			case TYPE_ELLIPSE: getDessinEllipse(g, zoom); break;
			case TYPE_TRAIT: getDessinTrait(g, zoom); break;
			case TYPE_TEXTE: getDessinTexte(g, zoom); break;
			case TYPE_DET_VOL: getDessinDetVol(g, zoom); break;
			case TYPE_DET_PERIM: getDessinDetPerim(g, zoom); break;
			case TYPE_DET_GAZ: getDessinDetGaz(g, zoom); break;
			case TYPE_DET_INCENDIE: getDessinDetIncendie(g, zoom); break;
			case TYPE_DET_INNONDATION: getDessinDetInondation(g, zoom); break;
			case TYPE_SONDE_T: getDessinSondeT(g, zoom); break;
			case TYPE_SONDE_H: getDessinSondeH(g, zoom); break;
			case TYPE_SONDE_A: getDessinSondeA(g, zoom); break;
			case TYPE_SONDE_UV: getDessinSondeUV(g, zoom); break;
			case TYPE_SONDE_C: getDessinSondeC(g, zoom); break;
			case TYPE_TEMOIN_ENT: getDessinTemoinEnt(g, zoom); break;
			case TYPE_SCENARIO: getDessinScenario(g, zoom); break;
			case TYPE_SORTIE_PRISE: getDessinSortiePrise(g, zoom); break;
			case TYPE_SORTIE_ECLAIRAGE: getDessinSortieEclairage(g, zoom); break;
			case TYPE_SORTIE_CHAUFFAGE: getDessinSortieChauffage(g, zoom); break;
			case TYPE_SORTIE_CLIM: getDessinSortieClim(g, zoom); break;
			case TYPE_SORTIE_CUMULUS: getDessinSortieCumulus(g, zoom); break;
			case TYPE_SORTIE_PERSIENNE: getDessinSortiePersienne(g, zoom, zoom_ecran); break;
			case TYPE_SORTIE_PORTE: getDessinSortiePorte(g, zoom, zoom_ecran); break;
			case TYPE_TEMOIN_SORTIE: getDessinTemoinSortie(g, zoom); break;
			case TYPE_WEBCAM: getDessinWebcam(g, zoom); break;
			}
		} catch(NullPointerException e) {}
    }

    // Methodes permettant le tracage des differentes formes et lignes composant l'installation et les menus
    private void getDessinRectangle(Graphics2D g, float zoom)
    {
		// Sorting the corners writes back into X1..Y2, so the element keeps the sorted order after
		// the first paint; getLocation and getDimension give the same box before and after because
		// both already handle either order.
		short Xmem, Ymem;

		if(X2 < X1)
		{
		    Xmem = X2;
		    X2 = X1;
		    X1 = Xmem;
		}
		if(Y2 < Y1)
		{
		    Ymem = Y2;
		    Y2 = Y1;
		    Y1 = Ymem;
		}
		// Colour rule shared by rectangles, ellipses and lines: logique 0 draws black; otherwise
		// bit 0 of value selects red when set and the colour decoded from the hex string when
		// clear. The first white setting is replaced by one of these on every path.
		g.setColor(Color.white);
		if(logique == 0) g.setColor(Color.black);
		else
		{
		    if((value & 0X01) == 0X01) g.setColor(Color.red);
		    else g.setColor(Color.decode("0x00AA00"));
		}
		// The 3 pixel stroke is centred on the outline, and the box starts at (1,1) and is one
		// pixel smaller than the span: with X1 = 10, X2 = 30 and zoom 2 the width is 20 * 2 - 1 =
		// 39, which sits inside the 43 pixel wide box that getDimension reports for the same
		// values.
		g.setStroke(new BasicStroke(3));
		g.drawRect(1, 1, (int)(((X2 - X1) * zoom) - 1), (int)(((Y2 - Y1) * zoom) - 1));
    }

    /**
     * Identical to the rectangle drawing apart from drawOval, including the permanent swap of
     * X1/X2 and Y1/Y2 and the logique and bit 0 colour rule.
     */
    private void getDessinEllipse(Graphics2D g, float zoom)
    {
		short Xmem, Ymem;

		if(X2 < X1)
		{
		    Xmem = X2;
		    X2 = X1;
		    X1 = Xmem;
		}
		if(Y2 < Y1)
		{
		    Ymem = Y2;
		    Y2 = Y1;
		    Y1 = Ymem;
		}
		g.setColor(Color.white);
		if(logique == 0) g.setColor(Color.black);
		else
		{
		    if((value & 0X01) == 0X01) g.setColor(Color.red);
		    else g.setColor(Color.decode("0x00AA00"));
		}
		g.setStroke(new BasicStroke(3));
		g.drawOval(1, 1, (int)(((X2 - X1) * zoom) - 1), (int)(((Y2 - Y1) * zoom) - 1));
    }

    /**
     * Unlike rectangles and ellipses, the line keeps its endpoints in the order given, because the
     * direction of the diagonal is what is being drawn.
     */
    private void getDessinTrait(Graphics2D g, float zoom)
    {
		g.setColor(Color.white);
		if(logique == 0) g.setColor(Color.black);
		else
		{
		    if((value & 0X01) == 0X01) g.setColor(Color.red);
		    else g.setColor(Color.decode("0x00AA00"));
		}
		g.setStroke(new BasicStroke(3));
		// The four branches draw the diagonal of the bounding box that joins the same two corners
		// as (X1,Y1) to (X2,Y2): for X1 = 10, Y1 = 20, X2 = 30, Y2 = 5 at zoom 1 the
		// fourth-quarter branch draws from (1, 14) to (19, 1), rising to the right. When X2 equals
		// X1 the else branch runs and both x ends fall at -1 and 1, giving a near-vertical line.
		if(X2 > X1) // je suis à la deuxieme moitié
		{
		    if(Y2 > Y1) // je suis au deuxieme quartiere
		    {
				g.drawLine(1, 1, (int)(((X2 - X1) * zoom) - 1), (int)(((Y2 - Y1) * zoom) - 1));
		    }
		    else // je suis au quatrieme quartiere
		    {
				g.drawLine(1, (int)(((Y1 - Y2) * zoom) - 1), (int)(((X2 - X1) * zoom) - 1), 1);
		    }
		}
		else
		{
		    if(Y2 > Y1) // je suis au premier quartiere
		    {
				g.drawLine((int)(((X1 - X2) * zoom) - 1), 1, 1, (int)(((Y2 - Y1) * zoom) - 1));
		    }
		    else // je suis au troisieme quartiere
		    {
				g.drawLine((int)(((X1 - X2) * zoom) - 1), (int)(((Y1 - Y2) * zoom) - 1), 1, 1);
		    }
		}
    }
	
	/**
	 * Antialiasing is turned off for text and this method does not restore it; the next call to
	 * getDessin turns it back on before drawing.
	 */
	private void getDessinTexte(Graphics2D g, float zoom)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
		g.setColor(Color.black);
		// The font size scales with the paint zoom and is truncated to int: at zoom 4 it is 14
		// points, at zoom 2 it is 7, and below a zoom of about 0.29 it reaches 0.
		g.setFont(new Font("Sans Serif",Font.PLAIN,(int)((14 * zoom) / zoom_domocontrol)));
		FontMetrics fontMetrics = g.getFontMetrics();
		int hauteur = fontMetrics.getHeight();
		// The baseline is put half a line height down from the top plus one pixel, so the string's
		// upper part sits near the element's origin; only the first line of the string is drawn,
		// as drawString does not break lines.
		g.drawString(texte, 1, (hauteur / 2) + 1);
	}

    /**
     * Motion detector drawn in a 30 by 30 design square turned about its centre (15,15) by the
     * stored angle: a small rectangle for the sensor head, then three nested arcs for the
     * detection field, then optional marks and label.
     */
    private void getDessinDetVol(Graphics2D g, float zoom)
    {
		// trace le champ de vision
		g.setStroke(new BasicStroke(1));
		g.setColor(Color.black);
		// Four edges of the head rectangle from (11,3) to (18,9), each corner rotated before
		// drawing; with the default half-turn angle the head ends up near the bottom of the square
		// instead of the top.
		g.drawLine(ROTATION_X((11 * zoom) / zoom_domocontrol, (3 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((11 * zoom) / zoom_domocontrol, (3 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((18 * zoom) / zoom_domocontrol, (3 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((18 * zoom) / zoom_domocontrol, (3 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((18 * zoom) / zoom_domocontrol, (3 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((18 * zoom) / zoom_domocontrol, (3 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((18 * zoom) / zoom_domocontrol, (9 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((18 * zoom) / zoom_domocontrol, (9 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((18 * zoom) / zoom_domocontrol, (9 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((18 * zoom) / zoom_domocontrol, (9 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((11 * zoom) / zoom_domocontrol, (9 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((11 * zoom) / zoom_domocontrol, (9 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((11 * zoom) / zoom_domocontrol, (9 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((11 * zoom) / zoom_domocontrol, (9 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((11 * zoom) / zoom_domocontrol, (3 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((11 * zoom) / zoom_domocontrol, (3 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		// Bit 0 of value paints the arcs red instead of black; the head outline above is always
		// black.
		if((value & 0X01) == 0X01)
		{
			g.setColor(Color.red);
		}
		else
		{
			g.setColor(Color.black);
		}
		g.setStroke(new BasicStroke(1));

		int Points_X[] = new int[4];
		int Points_Y[] = new int[4];
		Points_X[0] = ROTATION_X((3 * zoom) / zoom_domocontrol, (18 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_X[1] = ROTATION_X((15 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_X[2] = ROTATION_X((26 * zoom) / zoom_domocontrol, (18 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_Y[0] = ROTATION_Y((3 * zoom) / zoom_domocontrol, (18 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_Y[1] = ROTATION_Y((15 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_Y[2] = ROTATION_Y((26 * zoom) / zoom_domocontrol, (18 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		// Each arc is a quadratic curve from a left point through a control point to a right
		// point; the three arcs shrink from (3,18)-(26,18) with control (15,30) down to
		// (9,12)-(20,12) with control (15,20), all rotated with the head.
		QuadCurve2D onde = new QuadCurve2D.Float(Points_X[0], Points_Y[0], Points_X[1], Points_Y[1], Points_X[2], Points_Y[2]);
		g.draw(onde);
		Points_X[0] = ROTATION_X((6 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_X[1] = ROTATION_X((15 * zoom) / zoom_domocontrol, (25 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_X[2] = ROTATION_X((23 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_Y[0] = ROTATION_Y((6 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_Y[1] = ROTATION_Y((15 * zoom) / zoom_domocontrol, (25 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_Y[2] = ROTATION_Y((23 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		onde = new QuadCurve2D.Float(Points_X[0], Points_Y[0], Points_X[1], Points_Y[1], Points_X[2], Points_Y[2]);
		g.draw(onde);
		Points_X[0] = ROTATION_X((9 * zoom) / zoom_domocontrol, (12 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_X[1] = ROTATION_X((15 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_X[2] = ROTATION_X((20 * zoom) / zoom_domocontrol, (12 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_Y[0] = ROTATION_Y((9 * zoom) / zoom_domocontrol, (12 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_Y[1] = ROTATION_Y((15 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		Points_Y[2] = ROTATION_Y((20 * zoom) / zoom_domocontrol, (12 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol);
		onde = new QuadCurve2D.Float(Points_X[0], Points_Y[0], Points_X[1], Points_Y[1], Points_X[2], Points_Y[2]);
		g.draw(onde);

		// trace les marques
		if((value & 0X02) == 0X02)
		{
			g.setColor(Color.blue);
			g.drawLine((int)((5 * zoom) / zoom_domocontrol), (int)((5 * zoom) / zoom_domocontrol), (int)((25 * zoom) / zoom_domocontrol), (int)((25 * zoom) / zoom_domocontrol));
			g.drawLine((int)((25 * zoom) / zoom_domocontrol), (int)((5 * zoom) / zoom_domocontrol), (int)((5 * zoom) / zoom_domocontrol), (int)((25 * zoom) / zoom_domocontrol));
		}
		
		// trace le texte
		if((value & 0X04) == 0X04)
		{
			g.setColor(Color.white);
			g.setFont(new Font("Sans Serif",Font.PLAIN,(int)((12 * zoom) / zoom_domocontrol)));
			g.fillRect((int)((7 * zoom) / zoom_domocontrol), (int)((20 * zoom) / zoom_domocontrol - (g.getFontMetrics().getHeight() / 2)), g.getFontMetrics().stringWidth("A-P"), g.getFontMetrics().getHeight() / 2);
			g.setColor(Color.decode("0x00AA00"));
			g.drawString("A-P", (int)((7 * zoom) / zoom_domocontrol), (int)((20 * zoom) / zoom_domocontrol));
		}
		// Re-sets the antialiasing hint that getDessin already set, leaving the graphics in the
		// same hint state as at entry.
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    }

    /**
     * Perimeter detector drawn with fixed pixel coordinates that are not scaled by zoom, a small
     * frame from (2,0) to (6,7) turned about (4,4), which matches the fixed 8 by 8 size
     * getDimension gives this type.
     */
    private void getDessinDetPerim(Graphics2D g, float zoom)
    {
		// trace la fenetre
		if((value & 0X01) == 0X01) g.setColor(Color.red);
		else g.setColor(Color.black);
		g.setStroke(new BasicStroke(1));
		// Red when bit 0 of value is set, black otherwise; the four lines close the rotated frame
		// corner to corner.
		g.drawLine(ROTATION_X(2, 0, RADIAN(angle), 4, 4), ROTATION_Y(2, 0, RADIAN(angle), 4, 4),
				   ROTATION_X(6, 0, RADIAN(angle), 4, 4), ROTATION_Y(6, 0, RADIAN(angle), 4, 4));
		g.drawLine(ROTATION_X(6, 0, RADIAN(angle), 4, 4), ROTATION_Y(6, 0, RADIAN(angle), 4, 4),
				   ROTATION_X(6, 7, RADIAN(angle), 4, 4), ROTATION_Y(6, 7, RADIAN(angle), 4, 4));
		g.drawLine(ROTATION_X(6, 7, RADIAN(angle), 4, 4), ROTATION_Y(6, 7, RADIAN(angle), 4, 4),
				   ROTATION_X(2, 7, RADIAN(angle), 4, 4), ROTATION_Y(2, 7, RADIAN(angle), 4, 4));
		g.drawLine(ROTATION_X(2, 7, RADIAN(angle), 4, 4), ROTATION_Y(2, 7, RADIAN(angle), 4, 4),
				   ROTATION_X(2, 0, RADIAN(angle), 4, 4), ROTATION_Y(2, 0, RADIAN(angle), 4, 4));

		// trace les marques
		if((value & 0X02) == 0X02)
		{
			// The cross from (5,5) to (25,25) uses fixed pixel coordinates, neither zoom-scaled
			// nor rotated.
			g.setColor(Color.blue);
			g.drawLine(5, 5, 25, 25);
			g.drawLine(25, 5, 5, 25);
		}
    }

    /**
     * Image-based icon: a background image chosen by bit 0, the detector image drawn on top at an
     * offset scaled from the design zoom, and the value text when bit 1 is set. Toolkit.getImage
     * may hand back an image still being loaded, and with a null observer drawImage paints only
     * what is available at that moment.
     */
    private void getDessinDetGaz(Graphics2D g, float zoom)
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		// trace le fond
		if((value & 0X01) == 0X01) temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_1.png"));
		else temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_0.png"));
		// Backgrounds are drawn at their native pixel size from the origin, without zoom scaling,
		// while the icon offset below is scaled.
		g.drawImage(temp, 0, 0, null);

		// affiche le detecteur
		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/DET_GAZ.png"));
		g.drawImage(temp, (int)((6 * zoom) / zoom_domocontrol), (int)((5 * zoom) / zoom_domocontrol), null);
		
		// affiche les marques
		if((value & 0X02) == 0X02) addValue(g, zoom);
    }
	
    /**
     * Same layering as the gas detector with another icon image, drawn at design offset (9,3).
     */
    private void getDessinDetIncendie(Graphics2D g, float zoom)
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		// trace le fond
		if((value & 0X01) == 0X01) temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_1.png"));
		else temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_0.png"));
		g.drawImage(temp, 0, 0, null);

		// affiche le detecteur
		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/DET_INCENDIE.png"));
		// At zoom 4 the icon sits 9 pixels right and 3 down from the background's corner; at zoom
		// 2 that becomes (4,1) after truncation.
		g.drawImage(temp, (int)((9 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), null);
		
		// affiche les marques
		if((value & 0X02) == 0X02) addValue(g, zoom);
    }
	
    /**
     * Same layering as the gas detector with the flood icon at design offset (8,5); marks also
     * come from bit 1 and the unit from value's own bits.
     */
    private void getDessinDetInondation(Graphics2D g, float zoom)
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		// trace le fond
		if((value & 0X01) == 0X01) temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_1.png"));
		else temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_0.png"));
		g.drawImage(temp, 0, 0, null);

		// affiche le detecteur
		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/DET_INONDATION.png"));
		g.drawImage(temp, (int)((8 * zoom) / zoom_domocontrol), (int)((5 * zoom) / zoom_domocontrol), null);
		
		// affiche les marques
		if((value & 0X02) == 0X02) addValue(g, zoom);
    }
	
    /**
     * Temperature probe with two modes chosen by bit 7 of logique: clear shows a level thermometer
     * and the reading in degrees Celsius, set shows the plain icon with marks only when bit 1 of
     * value is set.
     */
    private void getDessinSondeT(Graphics2D g, float zoom)
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		// In level mode bit 0 has priority: value 0x03 gives FOND_1, 0x02 gives FOND_2 and neither
		// bit gives FOND_N.
		if((logique & 0X80) != 0X80)
		{
			// trace le fond
			if((value & 0X01) == 0X01) temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_1.png"));
			else if((value & 0X02) == 0X02) temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_2.png"));			
			else temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_N.png"));
		}
		else
		{
			// Testing for nonzero is equivalent to testing bit 0 equal to 1; in this mode bit 1
			// does not choose a background.
			if((value & 0X01) != 0X00) temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_1.png"));
			else temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_N.png"));
		}						
		g.drawImage(temp, 0, 0, null);

		// affiche la sonde
		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/SONDE_T.png"));
		g.drawImage(temp, (int)((8 * zoom) / zoom_domocontrol), (int)((2 * zoom) / zoom_domocontrol), null);

		// Before filling, the five thermometer areas (bulb, base, stem parts) are painted white so
		// a previous level does not remain visible when the same graphics area is reused.
		if((logique & 0X80) != 0X80)
		{
			// efface le thermometre puis le remplit selon le niveau
			g.setColor(Color.white);
			g.fillRect((int)((12 * zoom) / zoom_domocontrol), (int)((20 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), (int)((5 * zoom) / zoom_domocontrol));
			g.fillRect((int)((9 * zoom) / zoom_domocontrol), (int)((22 * zoom) / zoom_domocontrol), (int)((9 * zoom) / zoom_domocontrol), (int)((2 * zoom) / zoom_domocontrol));
			g.fillRect((int)((11 * zoom) / zoom_domocontrol), (int)((21 * zoom) / zoom_domocontrol), (int)((5 * zoom) / zoom_domocontrol), (int)((4 * zoom) / zoom_domocontrol));
			g.fillRect((int)((13 * zoom) / zoom_domocontrol), (int)((13 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), (int)((7 * zoom) / zoom_domocontrol));
			g.fillRect((int)((13 * zoom) / zoom_domocontrol), (int)((4 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), (int)((8 * zoom) / zoom_domocontrol));
			// The level lives in bits 2 and up of value and lights the parts cumulatively: 0x04 or
			// more fills the bulb blue, 0x08 or more adds the green middle, 0x0C or more adds the
			// red top. value = 0x0D therefore gives FOND_1 and all three colours, while 0x05 gives
			// FOND_1 and only the blue bulb.
			if((value & 0XFC) >= 0X04)
			{
				g.setColor(Color.blue);
				g.fillRect((int)((12 * zoom) / zoom_domocontrol), (int)((20 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), (int)((5 * zoom) / zoom_domocontrol));
				g.fillRect((int)((9 * zoom) / zoom_domocontrol), (int)((22 * zoom) / zoom_domocontrol), (int)((9 * zoom) / zoom_domocontrol), (int)((2 * zoom) / zoom_domocontrol));
				g.fillRect((int)((11 * zoom) / zoom_domocontrol), (int)((21 * zoom) / zoom_domocontrol), (int)((5 * zoom) / zoom_domocontrol), (int)((4 * zoom) / zoom_domocontrol));
			}
			if((value & 0XFC) >= 0X08)
			{
				g.setColor(Color.green);
				g.fillRect((int)((13 * zoom) / zoom_domocontrol), (int)((13 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), (int)((7 * zoom) / zoom_domocontrol));
			}
			if((value & 0XFC) >= 0X0C)
			{
				g.setColor(Color.red);
				g.fillRect((int)((13 * zoom) / zoom_domocontrol), (int)((4 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), (int)((8 * zoom) / zoom_domocontrol));
			}
			
			// affiche la valeur
			addValue(g, zoom, AFF_TEMP | AFF_ANA);
		}
		else
		{
			// affiche les marques
			if((value & 0X02) == 0X02) addValue(g, zoom);
		}
    }
	
    /**
     * Humidity probe: background by bit 0 (FOND_1 or FOND_N), the probe image, the trend arrows
     * image, and the value2 text drawn on every call with the unit chosen by value's own bits.
     */
    private void getDessinSondeH(Graphics2D g, float zoom)
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		// trace le fond
		if((value & 0X01) == 0X01) temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_1.png"));
		else temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_N.png"));
		g.drawImage(temp, 0, 0, null);

		// affiche la sonde
		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/CUMULUS-SONDE_H.png"));
		g.drawImage(temp, (int)((6 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), null);

		// affiche une fleche permettant de voir l'evolution 
		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FLECHES.png"));
		g.drawImage(temp, (int)((14 * zoom) / zoom_domocontrol), (int)((12 * zoom) / zoom_domocontrol), null);

		// affiche la valeur
		addValue(g, zoom);
    }
	
    /**
     * Compass-style wind display in a 60 by 60 design square turned about (30,30): four cardinal
     * ticks and letters fixed to the stored angle, then a needle turned further by the reading in
     * value.
     */
    private void getDessinSondeA(Graphics2D g, float zoom)
    {
		// The letter font is a fixed 10 points and does not follow zoom, unlike the tick
		// coordinates.
		g.setStroke(new BasicStroke(3));
		g.setFont(new Font("Sans Serif",Font.PLAIN,10));
		g.setColor(Color.red);
		g.drawLine(ROTATION_X((30 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((30 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol),
				   ROTATION_X((30 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((30 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol));
		// Only the letter's anchor is rotated; the glyphs remain upright, and the baseline is
		// moved down half a font height so the anchor sits near the letter's middle.
		g.drawString("N", ROTATION_X((27 * zoom) / zoom_domocontrol, (0 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((27 * zoom) / zoom_domocontrol, (0 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2) + 1);
		g.setColor(Color.black);
		g.drawLine(ROTATION_X((30 * zoom) / zoom_domocontrol, (50 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((30 * zoom) / zoom_domocontrol, (50 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol),
				   ROTATION_X((30 * zoom) / zoom_domocontrol, (45 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((30 * zoom) / zoom_domocontrol, (45 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol));
		g.drawString("S", ROTATION_X((27 * zoom) / zoom_domocontrol, (48 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((27 * zoom) / zoom_domocontrol, (48 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2) + 1);
		g.drawLine(ROTATION_X((5 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((5 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol),
				   ROTATION_X((10 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((10 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol));
		g.drawString("O", ROTATION_X((0 * zoom) / zoom_domocontrol, (25 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((0 * zoom) / zoom_domocontrol, (25 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2) + 1);
		g.drawLine(ROTATION_X((55 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((55 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol),
				   ROTATION_X((50 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((50 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol));
		g.drawString("E", ROTATION_X((53 * zoom) / zoom_domocontrol, (25 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((53 * zoom) / zoom_domocontrol, (25 * zoom) / zoom_domocontrol, RADIAN(angle), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2) + 1);

		g.setStroke(new BasicStroke(1));
		// The needle angle is the stored angle plus twice the low byte of value in degrees: value
		// = 45 turns it a further 90 degrees, and the 0xFF mask limits the added turn to 510
		// degrees. The shaft runs from (30,17) to (30,43) and the two head strokes go from (30,17)
		// to (27,27) and (33,27).
		g.drawLine(ROTATION_X((30 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, RADIAN((angle + ((value & 0XFF) * 2))), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((30 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, RADIAN((angle + ((value & 0XFF) * 2))), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol),
				   ROTATION_X((30 * zoom) / zoom_domocontrol, (43 * zoom) / zoom_domocontrol, RADIAN((angle + ((value & 0XFF) * 2))), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((30 * zoom) / zoom_domocontrol, (43 * zoom) / zoom_domocontrol, RADIAN((angle + ((value & 0XFF) * 2))), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((30 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, RADIAN((angle + ((value & 0XFF) * 2))), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((30 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, RADIAN((angle + ((value & 0XFF) * 2))), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol),
				   ROTATION_X((27 * zoom) / zoom_domocontrol, (27 * zoom) / zoom_domocontrol, RADIAN((angle + ((value & 0XFF) * 2))), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((27 * zoom) / zoom_domocontrol, (27 * zoom) / zoom_domocontrol, RADIAN((angle + ((value & 0XFF) * 2))), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((30 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, RADIAN((angle + ((value & 0XFF) * 2))), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((30 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, RADIAN((angle + ((value & 0XFF) * 2))), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol),
				   ROTATION_X((33 * zoom) / zoom_domocontrol, (27 * zoom) / zoom_domocontrol, RADIAN((angle + ((value & 0XFF) * 2))), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol), ROTATION_Y((33 * zoom) / zoom_domocontrol, (27 * zoom) / zoom_domocontrol, RADIAN((angle + ((value & 0XFF) * 2))), (30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol));

		// affiche la valeur
		addValue(g, zoom, AFF_VITESSE | AFF_ANA, new Point(60, 48));
    }
	
    /**
     * UV probe drawn like the humidity probe with its own image: background by bit 0, probe, trend
     * arrows and the value2 text with value's own unit bits.
     */
    private void getDessinSondeUV(Graphics2D g, float zoom) // sonde_UV
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		// trace le fond
		if((value & 0X01) == 0X01)
			temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_1.png"));
		else
			temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_N.png"));
		g.drawImage(temp, 0, 0, null);

		// affiche la sonde
		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/SONDE_UV.png"));
		g.drawImage(temp, (int)((6 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), null);

		// affiche une fleche permettant de voir l'evolution 
		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FLECHES.png"));
		g.drawImage(temp, (int)((14 * zoom) / zoom_domocontrol), (int)((12 * zoom) / zoom_domocontrol), null);

		// affiche la valeur
		addValue(g, zoom);
    }
	
    /**
     * Probe whose background is always FOND_N; its two state bits are shown instead as indicator
     * circles beside the icon.
     */
    private void getDessinSondeC(Graphics2D g, float zoom)
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		// trace le fond
		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_N.png"));
		g.drawImage(temp, 0, 0, null);

		// affiche la sonde
		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/SONDE_C.png"));
		g.drawImage(temp, (int)((6 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), null);

		// affiche une fleche permettant de voir l'evolution 
		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FLECHES.png"));
		g.drawImage(temp, (int)((14 * zoom) / zoom_domocontrol), (int)((12 * zoom) / zoom_domocontrol), null);

		// affiche les marques
		if((value & 0X01) == 0X01)
			g.setColor(Color.red);
		else
			g.setColor(Color.white);
		// Bit 0 fills the upper circle at design (35,0) red and bit 1 fills the lower one at
		// (35,10), each 7 units across, white when the bit is clear.
		g.fillOval((int)((35 * zoom) / zoom_domocontrol), 0, (int)((7 * zoom) / zoom_domocontrol), (int)((7 * zoom) / zoom_domocontrol));
		if((value & 0X02) == 0X02)
			g.setColor(Color.red);
		else
			g.setColor(Color.white);
		g.fillOval((int)((35 * zoom) / zoom_domocontrol), (int)((10 * zoom) / zoom_domocontrol), (int)((7 * zoom) / zoom_domocontrol), (int)((7 * zoom) / zoom_domocontrol));
		// The black outlines are drawn after the fills so every circle has a border whether it is
		// red or white.
		g.setColor(Color.black);
		g.setStroke(new BasicStroke(1));
		g.drawOval((int)((35 * zoom) / zoom_domocontrol), 0, (int)((7 * zoom) / zoom_domocontrol), (int)((7 * zoom) / zoom_domocontrol));
		g.drawOval((int)((35 * zoom) / zoom_domocontrol), (int)((10 * zoom) / zoom_domocontrol), (int)((7 * zoom) / zoom_domocontrol), (int)((7 * zoom) / zoom_domocontrol));
		
		// affiche la valeur
		addValue(g, zoom);
    }
	
    /**
     * Input indicator: background by bit 0, the short label, then the logique number as the input
     * number, and the value2 text when bit 1 of value is set.
     */
    private void getDessinTemoinEnt(Graphics2D g, float zoom)
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		// trace le fond
		if((value & 0X01) == 0X01) temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_1.png"));
		else temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_N.png"));
		g.drawImage(temp, 0, 0, null);

		// affiche le nom
		g.setFont(new Font("Sans Serif",Font.PLAIN,(int)((10 * zoom) / zoom_domocontrol)));
		g.setColor(Color.white);
		// Each string is drawn twice, first white one unit right and down, then black at the main
		// position, giving a light shadow that keeps it readable on either background.
		g.drawString("Ent", 6 * zoom / zoom_domocontrol, (4 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
		g.setColor(Color.black);
		g.drawString("Ent", 7 * zoom / zoom_domocontrol, (3 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));

		// affiche le numero de l'entree
		g.setFont(new Font("Sans Serif",Font.BOLD,(int)((14 * zoom) / zoom_domocontrol)));
		// Two-digit numbers start at design x 6/7 and single digits at 11/12 so one digit sits
		// roughly centred; negative numbers also take the single-digit position.
		if(logique >= 10)
		{
			g.setColor(Color.white);
			g.drawString(String.valueOf(logique), 6 * zoom / zoom_domocontrol, (15 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
			g.setColor(Color.black);
			g.drawString(String.valueOf(logique), 7 * zoom / zoom_domocontrol, (14 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
		}
		else
		{
			g.setColor(Color.white);
			g.drawString(String.valueOf(logique), (11 * zoom / zoom_domocontrol), (15 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
			g.setColor(Color.black);
			g.drawString(String.valueOf(logique), (12 * zoom / zoom_domocontrol), (14 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
		}
		
		// affiche les marques
		if((value & 0X02) == 0X02) addValue(g, zoom);
    }
	
    /**
     * Scenario indicator: same background, label shadow and number layout as the input indicator
     * with logique as the scenario number, but no value text. getLocation puts this type under its
     * default top-left rule rather than centring it.
     */
    private void getDessinScenario(Graphics2D g, float zoom)
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		// trace le fond
		if((value & 0X01) == 0X01) temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_1.png"));
		else temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_N.png"));
		g.drawImage(temp, 0, 0, null);
		
		// affiche le nom
		g.setFont(new Font("Sans Serif",Font.PLAIN,(int)((10 * zoom) / zoom_domocontrol)));
		g.setColor(Color.white);
		g.drawString("Scé", 6 * zoom / zoom_domocontrol, (4 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
		g.setColor(Color.black);
		g.drawString("Scé", 7 * zoom / zoom_domocontrol, (3 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));

		// affiche le numero du scenario
		g.setFont(new Font("Sans Serif",Font.BOLD,(int)((14 * zoom) / zoom_domocontrol)));
		if(logique >= 10)
		{
			g.setColor(Color.white);
			g.drawString(String.valueOf(logique), 6 * zoom / zoom_domocontrol, (15 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
			g.setColor(Color.black);
			g.drawString(String.valueOf(logique), 7 * zoom / zoom_domocontrol, (14 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
		}
		else
		{
			g.setColor(Color.white);
			g.drawString(String.valueOf(logique), (11 * zoom / zoom_domocontrol), (15 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
			g.setColor(Color.black);
			g.drawString(String.valueOf(logique), (12 * zoom / zoom_domocontrol), (14 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
		}
    }
	
    /**
     * Socket output: the base image is drawn first and the ON image over it at the same origin
     * when bit 0 is set, so the overlay must share the base image's frame.
     */
    private void getDessinSortiePrise(Graphics2D g, float zoom)
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/PRISE.png"));
		g.drawImage(temp,0, 0, null);
		if((value & 0X01) == 0X01)
		{
			temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/PRISE_ON.png"));
			g.drawImage(temp,0, 0, null);
		}
    }
	
    /**
     * Lighting output: same overlay scheme as the socket, but the ON image is placed at design
     * offset (3,3), scaled by the paint zoom.
     */
    private void getDessinSortieEclairage(Graphics2D g, float zoom)
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/ECLAIRAGE.png"));
		g.drawImage(temp,0, 0, null);
		if((value & 0X01) == 0X01)
		{
			temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/ECLAIRAGE_ON.png"));
			g.drawImage(temp, (int)((3 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), null);
		}
    }

    /**
     * Heating output in a 30 by 30 design square turned about (15,15): an optional coloured band,
     * a rectangular body, two radiator lines and, when active, wavy lines below the body.
     */
    private void getDessinSortieChauffage(Graphics2D g, float zoom) // sortie_chauff_clim
    {
		// trace le fond
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		// The band is drawn only when bit 7 of logique is clear; bit 1 of value gives yellow and
		// takes priority over bit 2, which gives cyan, so value 0x06 shows yellow. The 12 pixel
		// stroke is fixed and does not follow zoom.
		if((logique & 0X80) == 0X00)
		{
			if((value & 0X02) == 0X02)
			{
				g.setColor(Color.yellow);
				g.setStroke(new BasicStroke(12));
				g.drawLine(ROTATION_X((10 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((10 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
						   ROTATION_X((20 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((20 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
			}
			else if((value & 0X04) == 0X04)
			{
				g.setColor(Color.cyan);
				g.setStroke(new BasicStroke(12));
				g.drawLine(ROTATION_X((10 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((10 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
						   ROTATION_X((20 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((20 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
			}
		}

		// trace la carrosserie
		if((value & 0X01) == 0X01) g.setColor(Color.red);
		else g.setColor(Color.black);
		g.setStroke(new BasicStroke(2));
		g.drawLine(ROTATION_X((5 * zoom) / zoom_domocontrol, (5 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((5 * zoom) / zoom_domocontrol, (5 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((25 * zoom) / zoom_domocontrol, (5 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((25 * zoom) / zoom_domocontrol, (5 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((25 * zoom) / zoom_domocontrol, (5 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((25 * zoom) / zoom_domocontrol, (5 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((25 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((25 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((25 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((25 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((5 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((5 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((5 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((5 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((5 * zoom) / zoom_domocontrol, (5 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((5 * zoom) / zoom_domocontrol, (5 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		
		// trace le radiateur
		g.setStroke(new BasicStroke(1));
		// Two horizontal lines at design y 8 and 11 inside the body, rotated with it and drawn
		// with the 1 pixel stroke.
		g.drawLine(ROTATION_X((8 * zoom) / zoom_domocontrol, (8 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((8 * zoom) / zoom_domocontrol, (8 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((22 * zoom) / zoom_domocontrol, (8 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((22 * zoom) / zoom_domocontrol, (8 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((8 * zoom) / zoom_domocontrol, (11 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((8 * zoom) / zoom_domocontrol, (11 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((22 * zoom) / zoom_domocontrol, (11 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((22 * zoom) / zoom_domocontrol, (11 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		
		// trace l'arrivee d'eau chaude
		if((value & 0X01) == 0X01)
		{
			g.setStroke(new BasicStroke(1));
			QuadCurve2D onde = new QuadCurve2D.Float(ROTATION_X((5 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((5 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
													 ROTATION_X((9 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((9 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
													 ROTATION_X((7 * zoom) / zoom_domocontrol, (23 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((7 * zoom) / zoom_domocontrol, (23 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
			g.draw(onde);
			onde = new QuadCurve2D.Float(ROTATION_X((7 * zoom) / zoom_domocontrol, (23 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((7 * zoom) / zoom_domocontrol, (23 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
										 ROTATION_X((5 * zoom) / zoom_domocontrol, (26 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((5 * zoom) / zoom_domocontrol, (26 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
										 ROTATION_X((9 * zoom) / zoom_domocontrol, (28 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((9 * zoom) / zoom_domocontrol, (28 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
			g.draw(onde);

			// trace le retour d'eau froid
			onde = new QuadCurve2D.Float(ROTATION_X((13 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((13 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
										 ROTATION_X((17 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((17 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
										 ROTATION_X((15 * zoom) / zoom_domocontrol, (23 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((15 * zoom) / zoom_domocontrol, (23 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
			g.draw(onde);
			onde = new QuadCurve2D.Float(ROTATION_X((15 * zoom) / zoom_domocontrol, (23 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((15 * zoom) / zoom_domocontrol, (23 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
										 ROTATION_X((13 * zoom) / zoom_domocontrol, (26 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((13 * zoom) / zoom_domocontrol, (26 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
										 ROTATION_X((17 * zoom) / zoom_domocontrol, (28 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((17 * zoom) / zoom_domocontrol, (28 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
			g.draw(onde);
			onde = new QuadCurve2D.Float(ROTATION_X((21 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((21 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
										 ROTATION_X((25 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((25 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
										 ROTATION_X((23 * zoom) / zoom_domocontrol, (23 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((23 * zoom) / zoom_domocontrol, (23 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
			g.draw(onde);
			onde = new QuadCurve2D.Float(ROTATION_X((23 * zoom) / zoom_domocontrol, (23 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((23 * zoom) / zoom_domocontrol, (23 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
										 ROTATION_X((20 * zoom) / zoom_domocontrol, (26 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((20 * zoom) / zoom_domocontrol, (26 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
										 ROTATION_X((25 * zoom) / zoom_domocontrol, (28 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((25 * zoom) / zoom_domocontrol, (28 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
			g.draw(onde);
		}
    }

    /**
     * Air conditioning output drawn without rotation, as a snowflake of straight segments scaled
     * from the design zoom with a 2 pixel stroke.
     */
    private void getDessinSortieClim(Graphics2D g, float zoom)
    {
		// trace l'ombre du flocon
		g.setColor(Color.lightGray);
		g.setStroke(new BasicStroke(2));
		// The light grey copy is drawn first, shifted about two design units right and down, so
		// the coloured flake drawn afterwards appears to cast a shadow.
		g.drawLine((int)((17 * zoom) / zoom_domocontrol), (int)((2 * zoom) / zoom_domocontrol), (int)((17 * zoom) / zoom_domocontrol), (int)((32 * zoom) / zoom_domocontrol));
		g.drawLine((int)((4 * zoom) / zoom_domocontrol), (int)((9 * zoom) / zoom_domocontrol), (int)((30 * zoom) / zoom_domocontrol), (int)((25 * zoom) / zoom_domocontrol));
		g.drawLine((int)((30 * zoom) / zoom_domocontrol), (int)((9 * zoom) / zoom_domocontrol), (int)((5 * zoom) / zoom_domocontrol), (int)((25 * zoom) / zoom_domocontrol));
		g.drawLine((int)((17 * zoom) / zoom_domocontrol), (int)((9 * zoom) / zoom_domocontrol), (int)((12 * zoom) / zoom_domocontrol), (int)((4 * zoom) / zoom_domocontrol));
		g.drawLine((int)((17 * zoom) / zoom_domocontrol), (int)((9 * zoom) / zoom_domocontrol), (int)((22 * zoom) / zoom_domocontrol), (int)((4 * zoom) / zoom_domocontrol));
		g.drawLine((int)((17 * zoom) / zoom_domocontrol), (int)((25 * zoom) / zoom_domocontrol), (int)((12 * zoom) / zoom_domocontrol), (int)((30 * zoom) / zoom_domocontrol));
		g.drawLine((int)((17 * zoom) / zoom_domocontrol), (int)((25 * zoom) / zoom_domocontrol), (int)((22 * zoom) / zoom_domocontrol), (int)((30 * zoom) / zoom_domocontrol));
		g.drawLine((int)((10 * zoom) / zoom_domocontrol), (int)((12 * zoom) / zoom_domocontrol), (int)((10 * zoom) / zoom_domocontrol), (int)((6 * zoom) / zoom_domocontrol));
		g.drawLine((int)((10 * zoom) / zoom_domocontrol), (int)((12 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), (int)((15 * zoom) / zoom_domocontrol));
		g.drawLine((int)((10 * zoom) / zoom_domocontrol), (int)((21 * zoom) / zoom_domocontrol), (int)((10 * zoom) / zoom_domocontrol), (int)((28 * zoom) / zoom_domocontrol));
		g.drawLine((int)((10 * zoom) / zoom_domocontrol), (int)((21 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), (int)((18 * zoom) / zoom_domocontrol));
		g.drawLine((int)((24 * zoom) / zoom_domocontrol), (int)((12 * zoom) / zoom_domocontrol), (int)((24 * zoom) / zoom_domocontrol), (int)((6 * zoom) / zoom_domocontrol));
		g.drawLine((int)((24 * zoom) / zoom_domocontrol), (int)((12 * zoom) / zoom_domocontrol), (int)((31 * zoom) / zoom_domocontrol), (int)((15 * zoom) / zoom_domocontrol));
		g.drawLine((int)((24 * zoom) / zoom_domocontrol), (int)((21 * zoom) / zoom_domocontrol), (int)((25 * zoom) / zoom_domocontrol), (int)((28 * zoom) / zoom_domocontrol));
		g.drawLine((int)((24 * zoom) / zoom_domocontrol), (int)((21 * zoom) / zoom_domocontrol), (int)((31 * zoom) / zoom_domocontrol), (int)((18 * zoom) / zoom_domocontrol));

		// trace le flocon
		if((value & 0X01) == 0X01) g.setColor(Color.cyan);
		else g.setColor(Color.black);
		g.drawLine((int)((15 * zoom) / zoom_domocontrol), (int)((0 * zoom) / zoom_domocontrol), (int)((15 * zoom) / zoom_domocontrol), (int)((30 * zoom) / zoom_domocontrol));
		g.drawLine((int)((2 * zoom) / zoom_domocontrol), (int)((7 * zoom) / zoom_domocontrol), (int)((28 * zoom) / zoom_domocontrol), (int)((23 * zoom) / zoom_domocontrol));
		g.drawLine((int)((28 * zoom) / zoom_domocontrol), (int)((7 * zoom) / zoom_domocontrol), (int)((3 * zoom) / zoom_domocontrol), (int)((23 * zoom) / zoom_domocontrol));
		g.drawLine((int)((15 * zoom) / zoom_domocontrol), (int)((7 * zoom) / zoom_domocontrol), (int)((10 * zoom) / zoom_domocontrol), (int)((2 * zoom) / zoom_domocontrol));
		g.drawLine((int)((15 * zoom) / zoom_domocontrol), (int)((7 * zoom) / zoom_domocontrol), (int)((20 * zoom) / zoom_domocontrol), (int)((2 * zoom) / zoom_domocontrol));
		g.drawLine((int)((15 * zoom) / zoom_domocontrol), (int)((23 * zoom) / zoom_domocontrol), (int)((10 * zoom) / zoom_domocontrol), (int)((28 * zoom) / zoom_domocontrol));
		g.drawLine((int)((15 * zoom) / zoom_domocontrol), (int)((23 * zoom) / zoom_domocontrol), (int)((20 * zoom) / zoom_domocontrol), (int)((28 * zoom) / zoom_domocontrol));
		g.drawLine((int)((8 * zoom) / zoom_domocontrol), (int)((10 * zoom) / zoom_domocontrol), (int)((8 * zoom) / zoom_domocontrol), (int)((4 * zoom) / zoom_domocontrol));
		g.drawLine((int)((8 * zoom) / zoom_domocontrol), (int)((10 * zoom) / zoom_domocontrol), (int)((1 * zoom) / zoom_domocontrol), (int)((13 * zoom) / zoom_domocontrol));
		g.drawLine((int)((8 * zoom) / zoom_domocontrol), (int)((19 * zoom) / zoom_domocontrol), (int)((8 * zoom) / zoom_domocontrol), (int)((26 * zoom) / zoom_domocontrol));
		g.drawLine((int)((8 * zoom) / zoom_domocontrol), (int)((19 * zoom) / zoom_domocontrol), (int)((1 * zoom) / zoom_domocontrol), (int)((16 * zoom) / zoom_domocontrol));
		g.drawLine((int)((22 * zoom) / zoom_domocontrol), (int)((10 * zoom) / zoom_domocontrol), (int)((22 * zoom) / zoom_domocontrol), (int)((4 * zoom) / zoom_domocontrol));
		g.drawLine((int)((22 * zoom) / zoom_domocontrol), (int)((10 * zoom) / zoom_domocontrol), (int)((29 * zoom) / zoom_domocontrol), (int)((13 * zoom) / zoom_domocontrol));
		g.drawLine((int)((22 * zoom) / zoom_domocontrol), (int)((19 * zoom) / zoom_domocontrol), (int)((22 * zoom) / zoom_domocontrol), (int)((26 * zoom) / zoom_domocontrol));
		g.drawLine((int)((22 * zoom) / zoom_domocontrol), (int)((19 * zoom) / zoom_domocontrol), (int)((29 * zoom) / zoom_domocontrol), (int)((16 * zoom) / zoom_domocontrol));
    }
	
    /**
     * Water heater output: a 30 unit circle with a curved top, optional red steam, and the shared
     * heater/probe image drawn inside at design offset (11,12).
     */
    private void getDessinSortieCumulus(Graphics2D g, float zoom)
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		// trace le ballon
		if((value & 0X02) == 0X02) g.setColor(Color.yellow);
		else g.setColor(Color.lightGray);
		g.fillOval(0, 0, (int)((30 * zoom) / zoom_domocontrol), (int)((30 * zoom) / zoom_domocontrol));
		// Either bit 0 or bit 2 of value makes the outline red; the same two bits also add the
		// steam below, so the two always appear together.
		if(((value & 0X01) == 0X01) || ((value & 0X04) == 0X04)) g.setColor(Color.red);
		else g.setColor(Color.black);
		g.setStroke(new BasicStroke(2));
		g.drawOval(0, 0, (int)((30 * zoom) / zoom_domocontrol), (int)((30 * zoom) / zoom_domocontrol));

		g.setStroke(new BasicStroke(1));
		g.setColor(Color.black);
		// Black curve from (1,10) through control point (15,2) to (28,10), drawn on every call,
		// dividing the top of the circle.
		g.draw(new QuadCurve2D.Float((1 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, (2 * zoom) / zoom_domocontrol, (28 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol));
		if(((value & 0X01) == 0X01) || ((value & 0X04) == 0X04)) // si la resistance est active alors il sort de la vapeur
		{
			g.setColor(Color.red);
			g.draw(new QuadCurve2D.Float((9 * zoom) / zoom_domocontrol, (3 * zoom) / zoom_domocontrol, (13 * zoom) / zoom_domocontrol, (5 * zoom) / zoom_domocontrol, (11 * zoom) / zoom_domocontrol, (8 * zoom) / zoom_domocontrol));
			g.draw(new QuadCurve2D.Float((11 * zoom) / zoom_domocontrol, (8 * zoom) / zoom_domocontrol, (9 * zoom) / zoom_domocontrol, (8 * zoom) / zoom_domocontrol, (13 * zoom) / zoom_domocontrol, (14 * zoom) / zoom_domocontrol));
			g.draw(new QuadCurve2D.Float((13 * zoom) / zoom_domocontrol, (3 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, (5 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol, (8 * zoom) / zoom_domocontrol));
			g.draw(new QuadCurve2D.Float((15 * zoom) / zoom_domocontrol, (8 * zoom) / zoom_domocontrol, (13 * zoom) / zoom_domocontrol, (11 * zoom) / zoom_domocontrol, (17 * zoom) / zoom_domocontrol, (14 * zoom) / zoom_domocontrol));
			g.draw(new QuadCurve2D.Float((17 * zoom) / zoom_domocontrol, (3 * zoom) / zoom_domocontrol, (21 * zoom) / zoom_domocontrol, (5 * zoom) / zoom_domocontrol, (19 * zoom) / zoom_domocontrol, (8 * zoom) / zoom_domocontrol));
			g.draw(new QuadCurve2D.Float((19 * zoom) / zoom_domocontrol, (8 * zoom) / zoom_domocontrol, (13 * zoom) / zoom_domocontrol, (11 * zoom) / zoom_domocontrol, (21 * zoom) / zoom_domocontrol, (14 * zoom) / zoom_domocontrol));
		}
		// The image is drawn last, so it covers any steam curve it overlaps.
		temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/CUMULUS-SONDE_H.png"));
		g.drawImage(temp, (int)((11 * zoom) / zoom_domocontrol), (int)((12 * zoom) / zoom_domocontrol), null);
    }
	
    /**
     * Shutter output drawn in a design square turned about (15,15), with a scale that also
     * includes the screen factor: a white band, two black end caps and two thin coloured lines
     * along the band.
     */
    private void getDessinSortiePersienne(Graphics2D g, float zoom, float zoom_ecran)
    {
		// trace la persienne
		float zoomf = zoom * zoom_ecran / zoom_domocontrol;
		g.setColor(Color.white);
		g.setStroke(new BasicStroke(6));
		// The wide white band from design (15,5) to (15,25) is painted first, and the narrower
		// black caps at each end are drawn over it.
		g.drawLine(ROTATION_X((15 * zoomf), (5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((15 * zoomf), (5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
				   ROTATION_X((15 * zoomf), (25 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((15 * zoomf), (25 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		g.setColor(Color.black);
		g.setStroke(new BasicStroke(3));
		g.drawLine(ROTATION_X((15 * zoomf), (2 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((15 * zoomf), (2 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
				   ROTATION_X((15 * zoomf), (5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((15 * zoomf), (5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		g.drawLine(ROTATION_X((15 * zoomf), (25 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((15 * zoomf), (25 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
				   ROTATION_X((15 * zoomf), (27 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((15 * zoomf), (27 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		g.setStroke(new BasicStroke(1));
		// The colour rule is inverted compared with shapes: logique 0 is black, otherwise bit 0
		// set gives the colour decoded from the hex string and bit 0 clear gives red.
		if(logique == 0) g.setColor(Color.black);
		else
		{
			if((value & 0X01) == 0X01) g.setColor(Color.decode("0x00AA00"));
			else g.setColor(Color.red);
		}
		// The two lines sit 2 pixels left and 1 pixel right of the centre line; these offsets are
		// plain pixels, so they do not grow with zoom.
		g.drawLine(ROTATION_X((15 * zoomf) - 2, (5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((15 * zoomf) - 2, (5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
				   ROTATION_X((15 * zoomf) - 2, (25 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((15 * zoomf) - 2, (25 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		g.drawLine(ROTATION_X((15 * zoomf) + 1, (5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((15 * zoomf) + 1, (5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
				   ROTATION_X((15 * zoomf) + 1, (25 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((15 * zoomf) + 1, (25 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
    }
	
    /**
     * Door output drawn in a design square turned about (15,15) with the combined zoom and screen
     * scale: a wall line with an opening, a door leaf with its swing arc, and a lock state shown
     * by leaf colour and position plus an image.
     */
    private void getDessinSortiePorte(Graphics2D g, float zoom, float zoom_ecran)
    {
		// trace la porte
		float zoomf = zoom * zoom_ecran / zoom_domocontrol;
		g.setColor(Color.white);
		g.setStroke(new BasicStroke(6));
		// The wide white line clears the opening from design x 6 to 25 at y 20, then the black
		// pieces from 5 to 10 and from 24 to 27 draw the wall on each side.
		g.drawLine(ROTATION_X((6 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((6 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
				   ROTATION_X((25 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((25 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		g.setColor(Color.black);
		g.setStroke(new BasicStroke(3));
		g.drawLine(ROTATION_X((5 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((5 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
				   ROTATION_X((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		g.drawLine(ROTATION_X((24 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((24 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
				   ROTATION_X((27 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((27 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		// These white strokes clear both the closed-leaf position along y 20 and the open-leaf
		// position along x 10, so a leaf from an earlier paint is hidden before the current state
		// is drawn.
		g.setColor(Color.white);
		g.drawLine(ROTATION_X((24 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((24 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
				   ROTATION_X((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		g.drawLine(ROTATION_X((10 * zoomf), ( 5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((10 * zoomf), ( 5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
				   ROTATION_X((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		g.setColor(Color.black);
		g.setStroke(new BasicStroke(1));
		// Thin black lines restore the threshold across the opening after the white clearing
		// strokes.
		g.drawLine(ROTATION_X((24 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((24 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
				   ROTATION_X((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		g.drawLine(ROTATION_X((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
				   ROTATION_X((25 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((25 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		// Swing arc from the leaf tip at (10,5) through control point (25,5) to the frame at
		// (25,20), rotated like the rest of the door.
		QuadCurve2D arc = new QuadCurve2D.Float(ROTATION_X((10 * zoomf), ( 5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((10 * zoomf), ( 5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
												ROTATION_X((25 * zoomf), ( 5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((25 * zoomf), ( 5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
												ROTATION_X((25 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((25 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		g.draw(arc);
		g.setStroke(new BasicStroke(2));

		// trace l'etat du verrou
		if(logique == 0)
		{
			g.setColor(Color.black);
			g.drawLine(ROTATION_X((10 * zoomf), ( 5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((10 * zoomf), ( 5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
					   ROTATION_X((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
		}
		else
		{
			Image temp;
			// Bit 0 set draws the leaf green along x 10 with the GACHE_1 image; clear draws it red
			// across the opening along y 20 with GACHE_0.
			if((value & 0X01) == 0X01)
			{
				temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/GACHE_1.png"));
				g.setColor(Color.green);
				g.drawLine(ROTATION_X((10 * zoomf), ( 5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((10 * zoomf), ( 5 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
						   ROTATION_X((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
			}
			else
			{
				temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/GACHE_0.png"));
				g.setColor(Color.red);
				g.drawLine(ROTATION_X((24 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((24 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)),
						   ROTATION_X((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)), ROTATION_Y((10 * zoomf), (20 * zoomf), RADIAN(angle), (15 * zoomf), (15 * zoomf)));
			}
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
			// The lock image is placed at design (7,11) scaled by the combined factor but not
			// rotated, so it keeps the same position in the square when the door is turned.
			g.drawImage(temp, (int)(7 * zoomf), (int)(11 * zoomf), null);
		}
    }
	
    /**
     * Output zone indicator: background by bit 0, the short label, then logique as the zone
     * number, with the same shadow and digit positioning as the input indicator and no value text.
     */
    private void getDessinTemoinSortie(Graphics2D g, float zoom)
    {
		Image temp;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);

		// trace le fond
		if((value & 0X01) == 0X01) temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_1.png"));
		else temp = Toolkit.getDefaultToolkit().getImage(getClass().getResource("icones_ecrans/FOND_N.png"));
		g.drawImage(temp, 0, 0, null);

		// affiche le nom
		g.setFont(new Font("Sans Serif",Font.PLAIN,(int)((10 * zoom) / zoom_domocontrol)));
		g.setColor(Color.white);
		g.drawString("Uni", 6 * zoom / zoom_domocontrol, (4 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
		g.setColor(Color.black);
		g.drawString("Uni", 7 * zoom / zoom_domocontrol, (3 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
		
		// affiche le numero de la zone
		g.setFont(new Font("Sans Serif",Font.BOLD,(int)((14 * zoom) / zoom_domocontrol)));
		if(logique >= 10)
		{
			g.setColor(Color.white);
			g.drawString(String.valueOf(logique), 6 * zoom / zoom_domocontrol, (15 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
			g.setColor(Color.black);
			g.drawString(String.valueOf(logique), 7 * zoom / zoom_domocontrol, (14 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
		}
		else
		{
			g.setColor(Color.white);
			g.drawString(String.valueOf(logique), (11 * zoom / zoom_domocontrol), (15 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
			g.setColor(Color.black);
			g.drawString(String.valueOf(logique), (12 * zoom / zoom_domocontrol), (14 * zoom / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
		}
    }
	
    /**
     * Webcam icon drawn in a design square turned about (15,15): a larger rectangle, a smaller one
     * to its right and two short lines joining them.
     */
    private void getDessinWebcam(Graphics2D g, float zoom)
    {
		g.setColor(Color.white);
		// The white square is a fixed 200 by 200 pixels from the origin and does not follow zoom,
		// unlike the 30 by 30 design box getDimension reports.
		g.fillRect(0, 0, 200, 200);
		
		// petit icone webcam.
		g.setColor(Color.black);
		g.setStroke(new BasicStroke(1));
	    
		// affichage.
		g.drawLine(ROTATION_X((3 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((3 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((17 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((17 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((17 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((17 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((17 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((17 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((17 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((17 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((3 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((3 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((3 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((3 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((3 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((3 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		
		// The smaller rectangle from (24,10) to (27,20) sits to the right of the main one.
		g.drawLine(ROTATION_X((24 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((24 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((27 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((27 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((27 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((27 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((27 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((27 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((27 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((27 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((24 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((24 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((24 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((24 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((24 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((24 * zoom) / zoom_domocontrol, (10 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		
		// Two lines at y 12 and y 18 join the two rectangles from x 17 to x 24.
		g.drawLine(ROTATION_X((17 * zoom) / zoom_domocontrol, (12 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((17 * zoom) / zoom_domocontrol, (12 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((24 * zoom) / zoom_domocontrol, (12 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((24 * zoom) / zoom_domocontrol, (12 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
		g.drawLine(ROTATION_X((17 * zoom) / zoom_domocontrol, (18 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((17 * zoom) / zoom_domocontrol, (18 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol),
				   ROTATION_X((24 * zoom) / zoom_domocontrol, (18 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol), ROTATION_Y((24 * zoom) / zoom_domocontrol, (18 * zoom) / zoom_domocontrol, RADIAN(angle), (15 * zoom) / zoom_domocontrol, (15 * zoom) / zoom_domocontrol));
    }
	
    // Plein de methodes fortement utiles
    private void addValue(Graphics2D g, float zoom, int forcage_value, Point forcage_location)
    {
		// Builds the printed text from value2 only; the flags argument chooses the suffix and the
		// location argument where the text goes.
		String val_ana;
		val_ana = format_value(value2);
		// Masking with 0xFC drops the two low flags before matching: 0x0A gives degrees Celsius,
		// 0x0D gives km/h, and a masked value matching no case, such as 0x14 or 0x00, appends
		// nothing.
		switch(forcage_value & 0XFC)
		{
		case AFF_POURCENT: val_ana += "%"; break;
		case AFF_TEMP: val_ana += "°C"; break;
		case AFF_VITESSE: val_ana += "km/h"; break;
		case AFF_ANGLE: val_ana += "°"; break;
		}
		// The 12 point design font scales with zoom, so at zoom 2 it is 6 points.
		g.setFont(new Font("Sans Serif",Font.PLAIN,(int)((12 * zoom) / zoom_domocontrol)));
		g.setColor(Color.black);
		// The location is in design units and is scaled like the drawings; the baseline is moved
		// down half a font height so the given point sits near the text's middle, for example
		// (32,19) at zoom 4 stays (32, 19 + half height).
		g.drawString(val_ana, (int)((forcage_location.x * zoom) / zoom_domocontrol), (int)((forcage_location.y * zoom) / zoom_domocontrol) + (g.getFontMetrics().getHeight() / 2));
    }
	
    /**
     * Default text position (32,19) is in design units, to the right of the icons whose background
     * starts at the origin.
     */
    private void addValue(Graphics2D g, float zoom, int forcage_value) { addValue(g, zoom, forcage_value, new Point(32, 19)); }
	
    /**
     * Uses value as the display flags, so the element's own bits 2 to 4 decide the unit suffix;
     * this is the form the image-based probes and detectors call.
     */
    private void addValue(Graphics2D g, float zoom) { addValue(g, zoom, value, new Point(32, 19)); }
	
    /**
     * Converts degrees to radians in float; 180 gives the float value of pi and 90 gives half of
     * it.
     */
    private static float RADIAN(int angle) { return ((float)Math.PI * angle) / 180; }
	
	// le signe est ajoute a part quand la partie entiere vaut 0 (ex : -0,5)
	private String format_value(float value, int nbre_decimale) { return (value < 0 && (int)value == 0 ? "-" : "") + ((int)value + "," + Math.abs((int)((value - (int)value) * Math.pow(10, nbre_decimale - 1)))); }
	
	/**
	 * The two-digit form prints one decimal, truncated rather than rounded: 12.75 gives "12,7",
	 * 3.5 gives "3,5" and -0.5 gives "-0,5" through the sign added when the integer part is 0.
	 */
	private String format_value(float value) { return format_value(value, 2); }
	
    /**
     * Rotates (X,Y) about (Xc,Yc) with the standard 2D formula; because screen y grows downward, a
     * positive angle turns clockwise on screen. For a quarter turn, (25,15) about (15,15) goes to
     * about (15,25), and the final cast truncates toward zero, so a result such as 24.99999
     * becomes 24.
     */
    private static int ROTATION_X(int X, int Y, float angle, int Xc, int Yc) { return (int)(((X - Xc) * Math.cos(angle) - (Y - Yc) * Math.sin(angle)) + Xc); }
	
    /**
     * Float form used by the drawings; each argument is truncated to int before rotating, so
     * design points scaled to fractions, such as 7.5 at zoom 2, are moved to 7 first.
     */
    private static int ROTATION_X(float X, float Y, float angle, float Xc, float Yc) { return ROTATION_X((int)X, (int)Y, angle, (int)Xc, (int)Yc); }
	
    /**
     * Companion to ROTATION_X with the same centre and angle; both must be called with identical
     * arguments to get one rotated point.
     */
    private static int ROTATION_Y(int X, int Y, float angle, int Xc, int Yc) { return (int)(((Y - Yc) * Math.cos(angle) + (X - Xc) * Math.sin(angle)) + Yc); }
	
    /**
     * Same truncation of its arguments as the float form of ROTATION_X, so both coordinates of a
     * point are rounded the same way before rotating.
     */
    private static int ROTATION_Y(float X, float Y, float angle, float Xc, float Yc) { return ROTATION_Y((int)X, (int)Y, angle, (int)Xc, (int)Yc); }

	// Setters
	public void setValue(short value) { this.value = value; }
	
	/**
	 * Only changes the number that addValue prints; the caller must repaint for the new value to
	 * appear.
	 */
	public void setValue2(float value2) { this.value2 = value2; }
	
	// Getters
	public short getY1() { return Y1; }
	
	/**
	 * Returns the state bits exactly as last set, with no masking.
	 */
	public short getValue() { return value; }
	
	public float getValue2() { return value2; } 
    
    /**
     * Returns logique as stored: the number shown by indicators, or the mode bits for other types.
     */
    public short getLogique() { return logique; }
	
    /**
     * Returns the type code given at construction; it never changes.
     */
    public short getType() { return type; }
    
    /**
     * Returns the top-left corner where the drawing's origin should be placed, in pixels at the
     * given zoom; the rule depends on the type.
     */
    public Point getLocation(float zoom, float zoom_ecran)
    {
		switch(type)
		{
		case TYPE_RECTANGLE:
		case TYPE_ELLIPSE:
		case TYPE_TRAIT:
			// X2 or Y2 equal to 0 is taken as an unset second corner, so the first point is used;
			// otherwise the smaller of each pair is the corner. X1 = 30, X2 = 10, Y1 = 5, Y2 = 20
			// at zoom 2 gives (20, 10).
			if((X2 == 0) || (X2 > X1))
			{
				if((Y2 == 0) || (Y2 > Y1)) return new Point((int)(X1 * zoom), (int)(Y1 * zoom));	// Juste le point haut gauche.
				return new Point((int)(X1 * zoom), (int)(Y2 * zoom));
			}
			else
			{
				if((Y2 == 0) || (Y2 > Y1)) return new Point((int)(X2 * zoom), (int)(Y1 * zoom));
				return new Point((int)(X2 * zoom), (int)(Y2 * zoom));
			}
		case TYPE_DET_VOL:
		case TYPE_DET_GAZ:
		case TYPE_DET_INCENDIE:
		case TYPE_DET_INNONDATION:
		case TYPE_SONDE_T:
		case TYPE_SONDE_H:
		case TYPE_SONDE_A:
		case TYPE_SONDE_UV:
		case TYPE_SONDE_C:
		case TYPE_TEMOIN_ENT:
		case TYPE_SORTIE_PRISE:
		case TYPE_SORTIE_ECLAIRAGE:
		case TYPE_SORTIE_CHAUFFAGE:
		case TYPE_SORTIE_CLIM:
		case TYPE_SORTIE_CUMULUS:
		case TYPE_TEMOIN_SORTIE:
		// These types are stored by their centre: half the box from getDimension is taken off each
		// axis. For a gas detector with X1 = 100, Y1 = 50 at zoom 2, the box is 38 by 18, so the
		// corner is (81, 41).
		case TYPE_WEBCAM: return new Point((int)(X1 * zoom - getDimension(zoom, zoom_ecran).width / 2), (int)(Y1 * zoom - getDimension(zoom, zoom_ecran).height / 2)); // Point central.
		case TYPE_SORTIE_PERSIENNE:
		// Shutters and doors are centred after moving one stored unit up and left, and their half
		// box is taken with a screen factor of 1 regardless of zoom_ecran, so the corner does not
		// shift when only the screen factor changes.
		case TYPE_SORTIE_PORTE: return new Point((int)((X1 - 1) * zoom - getDimension(zoom, 1).width / 2), (int)((Y1 - 1) * zoom - getDimension(zoom, 1).height / 2)); // Point central.
		// Types with no case above, among them texts, perimeter detectors, scenarios and
		// TYPE_ECRAN, are placed by their first point as the top-left corner.
		default: return new Point((int)(X1 * zoom), (int)(Y1 * zoom));
		}
    }
	
    /**
     * Uses a screen factor of 1, which only changes the result for centred types whose size
     * depends on it.
     */
    public Point getLocation(float zoom) { return getLocation(zoom, 1); }
	
    /**
     * Returns the paint area size in pixels for the type at the given zoom, with 3 pixels of
     * padding added on each axis.
     */
    public Dimension getDimension(float zoom, float zoom_ecran)
    {
		// Types with no case here, of which TYPE_ECRAN is one, keep this 1 by 1 start and end up 4
		// by 4 after the padding.
		Dimension resultat = new Dimension(1, 1);
		switch(type)
		{
		case TYPE_RECTANGLE:
		case TYPE_ELLIPSE:
		case TYPE_TRAIT:
			// The span is taken in whichever order the corners come; X1 = 10, X2 = 30, Y1 = 40, Y2
			// = 20 at zoom 2 gives 40 by 40, then 43 by 43 after padding.
			if(X2 > X1)
			{
				if(Y2 > Y1) resultat.setSize((X2 - X1) * zoom, (Y2 - Y1) * zoom);
				else resultat.setSize((X2 - X1) * zoom, (Y1 - Y2) * zoom);
			}
			else
			{
				if(Y2 > Y1) resultat.setSize((X1 - X2) * zoom, (Y2 - Y1) * zoom);
				else resultat.setSize((X1 - X2) * zoom, (Y1 - Y2) * zoom);
			}
			break;
		// Dimension.setSize with fractional values rounds up: at zoom 1 the gas detector's 17.5 by
		// 7.5 becomes 18 by 8 before padding.
		case TYPE_DET_GAZ: resultat.setSize((70 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol); break;
		case TYPE_DET_INCENDIE: resultat.setSize((70 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol); break;
		case TYPE_DET_INNONDATION: resultat.setSize((70 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol); break;
		case TYPE_DET_VOL:
		case TYPE_SCENARIO:
		case TYPE_SORTIE_ECLAIRAGE:
		case TYPE_SORTIE_CHAUFFAGE:
		case TYPE_SORTIE_CLIM:
		case TYPE_SORTIE_CUMULUS:
		case TYPE_TEMOIN_SORTIE:
		case TYPE_WEBCAM: resultat.setSize((30 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol); break;
		// Fixed 8 by 8 pixels, matching the unscaled drawing of this type.
		case TYPE_DET_PERIM: resultat.setSize(8, 8); break;
		case TYPE_SONDE_A: resultat.setSize((120 * zoom) / zoom_domocontrol, (60 * zoom) / zoom_domocontrol); break;
		case TYPE_SONDE_H: resultat.setSize((70 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol); break;
		case TYPE_SONDE_T: resultat.setSize((70 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol); break;
		case TYPE_SONDE_UV: resultat.setSize((70 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol); break;
		case TYPE_SONDE_C: resultat.setSize((70 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol); break;
		case TYPE_TEMOIN_ENT: resultat.setSize((70 * zoom) / zoom_domocontrol, (30 * zoom) / zoom_domocontrol); break;
		case TYPE_SORTIE_PRISE: resultat.setSize((25 * zoom) / zoom_domocontrol, (25 * zoom) / zoom_domocontrol); break;
		case TYPE_SORTIE_PERSIENNE:
		// Shutters and doors are sized from the screen factor only, 20 by 15 times zoom_ecran,
		// independent of zoom.
		case TYPE_SORTIE_PORTE: resultat.setSize(20 * zoom_ecran, 15 * zoom_ecran); break;
		case TYPE_TEXTE: resultat.setSize((150 * zoom) / zoom_domocontrol, (20 * zoom) / zoom_domocontrol); break;
		}
		// The same 3 pixel padding is added for every type, giving room for the wide strokes drawn
		// near the edges.
		resultat.height = resultat.height + 3;
		resultat.width = resultat.width + 3;
		return resultat;
    }
	
    /**
     * Combines the corner and size from the two methods above with the same zoom and screen
     * factor, so the rectangle matches what getDessin paints for the same values.
     */
    public Rectangle getBounds(float zoom, float zoom_ecran) { return new Rectangle(getLocation(zoom, zoom_ecran), getDimension(zoom, zoom_ecran)); }
	
    /**
     * Uses a screen factor of 1, which affects only the door and shutter sizes and the centred
     * types whose size depends on it.
     */
    public Rectangle getBounds(float zoom) { return getBounds(zoom, 1); }
	
}
