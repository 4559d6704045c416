/*
 * Shows the installation's screens as tabs of drawn icons and keeps each icon in step with the
 * values passed to ActualiserObjets. It also turns clicks and popup-menu choices into request bits
 * in struct_exploi, plus a code in comm.mode_normal_ack_ecran. Loading runs ResetDessins, then
 * AjouterEcran and AjouterObjet, which fill the objets and numero tables; selecting a tab runs
 * ChangerEcran and AfficherEcran, which build one JComponentForPaint per object in icones. Icons
 * are named "type-index" and popup items "type-logique-ordre", and the mouse and action handlers
 * parse those names back into the object and the order to send. Hovering fills the info label and
 * records the hovered object so later updates refresh it, and a camera icon or menu item opens a
 * JCamera over the drawing area while drawing refresh is turned off.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Onglet_dessins implements ChangeListener, ActionListener, MouseListener
{
	/**
	 * Installation data read here: the zero-terminated name arrays indexed by logique-1, the
	 * repre_48_aux persienne roles, and the camera address and access bytes.
	 */
	StructInst struct_inst;
	/**
	 * Live state is read from here (derogation, general, loop protection bytes), and request
	 * fields such as modif_aux, modif_gache and modif_mode_scenar are written by OR-ing bits into
	 * them.
	 */
	StructExploi struct_exploi;
	/**
	 * Only mode_normal_ack_ecran is written here: 4 after a universal-output request, and 3 after
	 * a group, zone, scenario, cumulus-zone or gâche request.
	 */
	Communication comm;
	/**
	 * Gives the tab pane used to test whether the Webcam tab is enabled, the remote address used
	 * for cameras, and the refresh thread whose drawing flag is switched around camera display.
	 */
	Easy_control_web_applet applet;
	/**
	 * Asked whether a camera is reached through the local address stored in its webcam bytes or
	 * through the applet's address.
	 */
	Onglet_webcam onglet_webcam;
	
	/**
	 * Maps a tab index to the screen number passed to AjouterEcran; only the first nbre_ecrans
	 * entries are filled since the last reset.
	 */
	private int[] onglets = new int[30];
	/**
	 * Drawn objects by screen slot, type and position. The loops stop at numero[slot][type], so
	 * entries above that count are not visited.
	 */
	private Dessins[][][]objets = new Dessins[30][32][1024];
	/**
	 * Number of objects per screen slot and type, which is also the next free position
	 * AjouterObjet writes to.
	 */
	private int[][] numero = new int[30][32];
	/**
	 * Screen number of the displayed tab. The update, icon and mouse code use it as the slot index
	 * into objets and numero.
	 */
	private int ecran_en_cours = 0;
	/**
	 * Number of tabs added since the last ResetDessins; while it is 0, stateChanged does not
	 * switch screens.
	 */
	private int nbre_ecrans = 0;
	
	/**
	 * Fixed scale passed, with zoom_ecran, to every getBounds and getDessin call.
	 */
	private final float zoom = 2.7f;

	/**
	 * Per-screen scale, set by AfficherEcran from the screen entry's stored value divided by 10.
	 */
	private float zoom_ecran = 1.0f;
	/**
	 * Created by getPnl_Dessins_PanneauPrincipal; AfficherInfos and CacherInfos need that call to
	 * have run first.
	 */
	private JLabel lbl_Dessins_Infos = null;
	
	
	/**
	 * Swing components for the displayed screen, by type and position, parallel to objets for
	 * ecran_en_cours; AfficherEcran sets every entry back to null on each screen change.
	 */
	private JComponentForPaint[][]icones = new JComponentForPaint[32][1023];
	
	// Infos de l'objet pointé par la souris
	private int num_ecran_objet_pointe = 0;
	/**
	 * A type of 0 means nothing is hovered, which makes ActualiserObjets skip the label refresh.
	 */
	private int type_objet_pointe = 0;
	private int num_objet_pointe = 0;
	
	
	/**
	 * Only stores the shared objects; no Swing component exists until
	 * getPnl_Dessins_PanneauPrincipal is called.
	 */
	Onglet_dessins(StructInst inst, StructExploi exploi, Communication communication, Easy_control_web_applet easyApplet, Onglet_webcam webcamOnglet)
	{
		struct_inst = inst;
		struct_exploi = exploi;
		comm = communication;
		applet = easyApplet;
		onglet_webcam = webcamOnglet;
	}

	
	
	// Fonction qui réinitialise la page de dessins :
	
	public void ResetDessins()
	{
		// Zeroing the screen count first makes stateChanged ignore the change events the tab pane
		// fires while its tabs are removed.
		nbre_ecrans = 0;
		
		for(int i=0; i<30; i++)
		{
			for(int j=0; j<32; j++)
			{
				numero[i][j] = 0;	// reset des compteurs d'objets
			}
		}
		// Needs getOnglets_Dessins_Zone to have run, otherwise the tab pane is still null. The
		// objects themselves are not cleared: the zeroed counts hide them, and AjouterObjet
		// overwrites them from position 0.
		onglets_Dessins_Zone.removeAll();
	}
	
	
	
	// Fonction d'ajout d'un écran pour l'ouverture d'un fichier d'installation :
	
	public void AjouterEcran(int numero, byte zoom, String nom_ecran)
	{
		// The tab index equals the order of AjouterEcran calls, which is why onglets is filled at
		// nbre_ecrans. Because nbre_ecrans is raised only at the end, a change event fired while
		// the first tab is added finds it at 0, and stateChanged skips ChangerEcran.
		onglets_Dessins_Zone.add(numero+": "+nom_ecran, null);
		
		onglets[nbre_ecrans] = numero;
		// The screen entry goes to slot nbre_ecrans, position 0, and carries the zoom byte.
		// AfficherEcran later reads it through getY1 from slot ecran_en_cours-1 and divides it by
		// 10.
		objets[nbre_ecrans][Dessins.TYPE_ECRAN][0] = new Dessins((short)1, zoom, (short)1, Dessins.TYPE_ECRAN);
		
		// The last screen added stays current until a tab change replaces it.
		ecran_en_cours = numero;
		nbre_ecrans++;
	}
	
	
	
	// Fonction d'ajout d'un objet pour l'ouverture d'un fichier d'installation :
	
	public void AjouterObjet(int ecran, Dessins objet)
	{
		int type;
		
		// The object's own type picks the row and numero gives the position, so objects keep their
		// load order; a third rectangle added to screen 2 lands at objets[2][TYPE_RECTANGLE][2]. A
		// slot holds at most 1024 objects per type, and one more throws
		// ArrayIndexOutOfBoundsException.
		type = objet.getType();
		objets[ecran][type][numero[ecran][type]] = objet;
		numero[ecran][type]++;
	}
	
	
	
	// Fonction de mise à jour de l'objet d'un écran :
	
	public void ActualiserObjets(byte type_domotique, byte logique, byte value, float value2)
	{
		// type_domotique selects which object types are touched. An object is updated when its
		// getLogique equals the received logique plus 1, so the incoming number is zero-based
		// while objects hold one-based numbers: logique 4 updates objects numbered 5. Only the
		// current screen's objects change, except for paired persiennes in case 9.
		int i;
		
		
		// Each case ends by redrawing the types it touched with MaJIcones. A type_domotique
		// outside 1 to 13 changes no object but still refreshes the hover label below.
		switch(type_domotique)
		{
			case 1:
				
				// Groups: rectangles, ellipses and traits share the group numbers and only take
				// the state byte.
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_RECTANGLE]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_RECTANGLE][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_RECTANGLE][i].setValue(value);
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_ELLIPSE]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_ELLIPSE][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_ELLIPSE][i].setValue(value);
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_TRAIT]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_TRAIT][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_TRAIT][i].setValue(value);
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_RECTANGLE);
				MaJIcones(Dessins.TYPE_ELLIPSE);
				MaJIcones(Dessins.TYPE_TRAIT);
				
				break;
				
				
			case 2:
				
				// Loops, volumetric and perimeter, take the state byte only.
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_DET_VOL]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_DET_VOL][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_DET_VOL][i].setValue(value);
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_DET_PERIM]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_DET_PERIM][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_DET_PERIM][i].setValue(value);
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_DET_VOL);
				MaJIcones(Dessins.TYPE_DET_PERIM);
				
				break;
				
				
			case 3:
				
				// Inputs with a measurement: value holds the state bits and value2 the measured
				// figure that AfficherInfos formats.
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_DET_GAZ]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_DET_GAZ][i].getLogique() == logique+1)
					{
						objets[ecran_en_cours][Dessins.TYPE_DET_GAZ][i].setValue(value);
						objets[ecran_en_cours][Dessins.TYPE_DET_GAZ][i].setValue2(value2);
					}
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_DET_INCENDIE]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_DET_INCENDIE][i].getLogique() == logique+1)
					{
						objets[ecran_en_cours][Dessins.TYPE_DET_INCENDIE][i].setValue(value);
						objets[ecran_en_cours][Dessins.TYPE_DET_INCENDIE][i].setValue2(value2);
					}
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_DET_INNONDATION]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_DET_INNONDATION][i].getLogique() == logique+1)
					{
						objets[ecran_en_cours][Dessins.TYPE_DET_INNONDATION][i].setValue(value);
						objets[ecran_en_cours][Dessins.TYPE_DET_INNONDATION][i].setValue2(value2);
					}
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SONDE_T]; i++)
				{
					// Zone-probe objects fed by a technical input carry bit 7 (128) on top of
					// their one-based number, so a received logique of 4 matches 133 here.
					if(objets[ecran_en_cours][Dessins.TYPE_SONDE_T][i].getLogique() == logique+1+128)
					{
						objets[ecran_en_cours][Dessins.TYPE_SONDE_T][i].setValue(value);
						objets[ecran_en_cours][Dessins.TYPE_SONDE_T][i].setValue2(value2);
					}
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SONDE_H]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_SONDE_H][i].getLogique() == logique+1)
					{
						objets[ecran_en_cours][Dessins.TYPE_SONDE_H][i].setValue(value);
						objets[ecran_en_cours][Dessins.TYPE_SONDE_H][i].setValue2(value2);
					}
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_TEMOIN_ENT]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_TEMOIN_ENT][i].getLogique() == logique+1)
					{
						objets[ecran_en_cours][Dessins.TYPE_TEMOIN_ENT][i].setValue(value);
						objets[ecran_en_cours][Dessins.TYPE_TEMOIN_ENT][i].setValue2(value2);
					}
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_DET_GAZ);
				MaJIcones(Dessins.TYPE_DET_INCENDIE);
				MaJIcones(Dessins.TYPE_DET_INNONDATION);
				MaJIcones(Dessins.TYPE_TEMOIN_ENT);
				MaJIcones(Dessins.TYPE_SONDE_T);
				MaJIcones(Dessins.TYPE_SONDE_H);
				
				break;
				
				
			case 4:
				
				// There is no number test here: every UV probe object on the screen takes the
				// received values, and cases 5 and 6 do the same for their types.
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SONDE_UV]; i++)
				{
					objets[ecran_en_cours][Dessins.TYPE_SONDE_UV][i].setValue(value);
					objets[ecran_en_cours][Dessins.TYPE_SONDE_UV][i].setValue2(value2);
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_SONDE_UV);
				
				break;
				
				
			case 5:
				
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SONDE_A]; i++)
				{
					objets[ecran_en_cours][Dessins.TYPE_SONDE_A][i].setValue(value);
					objets[ecran_en_cours][Dessins.TYPE_SONDE_A][i].setValue2(value2);
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_SONDE_A);
				
				break;
				
				
			case 6:
				
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SONDE_C]; i++)
				{
					objets[ecran_en_cours][Dessins.TYPE_SONDE_C][i].setValue(value);
					objets[ecran_en_cours][Dessins.TYPE_SONDE_C][i].setValue2(value2);
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_SONDE_C);
				
				break;
				
				
			case 7:
				
				// Zone probes without bit 7, matched by their plain number.
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SONDE_T]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_SONDE_T][i].getLogique() == logique+1)
					{
						objets[ecran_en_cours][Dessins.TYPE_SONDE_T][i].setValue(value);
						objets[ecran_en_cours][Dessins.TYPE_SONDE_T][i].setValue2(value2);
					}
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_SONDE_T);
				
				break;
				
				
			case 8:
				
				// Scenarios take the state byte only; value2 is not stored.
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SCENARIO]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_SCENARIO][i].getLogique() == logique+1)
					{
						objets[ecran_en_cours][Dessins.TYPE_SCENARIO][i].setValue(value);
					}
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_SCENARIO);
				
				break;
				
				
			case 9:
				
				// Universal outputs. Prises, éclairage, persiennes and témoins match the plain
				// number, while chauffage, clim, cumulus and gâche objects driving a universal
				// output carry bit 7; logique 4 matches 133 for those.
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SORTIE_PRISE]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_SORTIE_PRISE][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_SORTIE_PRISE][i].setValue(value);
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SORTIE_ECLAIRAGE]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_SORTIE_ECLAIRAGE][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_SORTIE_ECLAIRAGE][i].setValue(value);
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SORTIE_CHAUFFAGE]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_SORTIE_CHAUFFAGE][i].getLogique() == logique+1+128) objets[ecran_en_cours][Dessins.TYPE_SORTIE_CHAUFFAGE][i].setValue(value);
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SORTIE_CLIM]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_SORTIE_CLIM][i].getLogique() == logique+1+128) objets[ecran_en_cours][Dessins.TYPE_SORTIE_CLIM][i].setValue(value);
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SORTIE_CUMULUS]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_SORTIE_CUMULUS][i].getLogique() == logique+1+128) objets[ecran_en_cours][Dessins.TYPE_SORTIE_CUMULUS][i].setValue(value);
				}
				
				// repre_48_aux gives the persienne role of each universal output. 2 is a single
				// persienne, while 3 and above pair outputs as an odd repère and the next even
				// one. A paired persienne is updated on every loaded screen (objects of screen n sit
				// in slot n), not only the current one, and only a value of 1 is written.
				if(struct_inst.repre_48_aux[logique] == 2)
				{
					// A single persienne (role 2) is updated like any other output, on the current
					// screen only.
					for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SORTIE_PERSIENNE]; i++)
					{
						if(objets[ecran_en_cours][Dessins.TYPE_SORTIE_PERSIENNE][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_SORTIE_PERSIENNE][i].setValue(value);
					}
				}
				else if((struct_inst.repre_48_aux[logique] >= 3) && (struct_inst.repre_48_aux[logique]&1) != 0)	// Persienne de groupe, repère impair
				{
					int j;
					
					// Screen slots 1 to nbre_ecrans are scanned. An odd repère's objects are
					// written only when value is 1; the even branch below is what writes 0 to
					// them.
					for(j=1; j<=nbre_ecrans; j++)
					{
						for(i=0; i<numero[j][Dessins.TYPE_SORTIE_PERSIENNE]; i++)
						{
							if((objets[j][Dessins.TYPE_SORTIE_PERSIENNE][i].getLogique() == logique+1) && (value == 1)) objets[j][Dessins.TYPE_SORTIE_PERSIENNE][i].setValue(value);
						}
					}
				}
				else if((struct_inst.repre_48_aux[logique] >= 3) && (struct_inst.repre_48_aux[logique]&1) == 0)	// Persienne de groupe, repère pair -> on remet l'autre persienne du groupe à 0
				{
					// The odd partner is found by scanning repre_48_aux from index 0 for the role
					// one below this one, stopping at the first match. Role 4 at index 9 with role
					// 3 at index 8 gives logique2 = 8, so objects numbered 9 are reset.
					int j, num_persienne = struct_inst.repre_48_aux[logique];
					int logique2 = 50, k = 0;
					
					while(logique2 == 50)
					{
						if(struct_inst.repre_48_aux[k] == (num_persienne-1)) logique2 = k;
						k++;
					}
					for(j=1; j<=nbre_ecrans; j++)
					{
						for(i=0; i<numero[j][Dessins.TYPE_SORTIE_PERSIENNE]; i++)
						{
							// Runs only when the even output reports 1, and writes 0 to the odd
							// partner's objects on every loaded screen.
							if((objets[j][Dessins.TYPE_SORTIE_PERSIENNE][i].getLogique() == logique2+1) && (value == 1)) objets[j][Dessins.TYPE_SORTIE_PERSIENNE][i].setValue((short)0);
						}
					}			
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SORTIE_PORTE]; i++)
				{
					// Gâches driven by a universal output carry bit 7 here; gâches matched by
					// plain number are handled by case 10.
					if(objets[ecran_en_cours][Dessins.TYPE_SORTIE_PORTE][i].getLogique() == logique+1+128) objets[ecran_en_cours][Dessins.TYPE_SORTIE_PORTE][i].setValue(value);
				}
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_TEMOIN_SORTIE]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_TEMOIN_SORTIE][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_TEMOIN_SORTIE][i].setValue(value);
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_SORTIE_PRISE);
				MaJIcones(Dessins.TYPE_SORTIE_ECLAIRAGE);
				MaJIcones(Dessins.TYPE_SORTIE_CHAUFFAGE);
				MaJIcones(Dessins.TYPE_SORTIE_CLIM);
				MaJIcones(Dessins.TYPE_SORTIE_CUMULUS);
				MaJIcones(Dessins.TYPE_SORTIE_PERSIENNE);
				MaJIcones(Dessins.TYPE_SORTIE_PORTE);
				MaJIcones(Dessins.TYPE_TEMOIN_SORTIE);
				
				break;
				
				
			case 10:
				
				// Cases 10 to 13 match plain numbers for gâches, cumulus, chauffage and clim
				// objects that are not tied to a universal output.
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SORTIE_PORTE]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_SORTIE_PORTE][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_SORTIE_PORTE][i].setValue(value);
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_SORTIE_PORTE);
				
				break;
				
				
			case 11:
				
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SORTIE_CUMULUS]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_SORTIE_CUMULUS][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_SORTIE_CUMULUS][i].setValue(value);
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_SORTIE_CUMULUS);
				
				break;
				
				
			case 12:
				
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SORTIE_CHAUFFAGE]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_SORTIE_CHAUFFAGE][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_SORTIE_CHAUFFAGE][i].setValue(value);
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_SORTIE_CHAUFFAGE);
				
				break;
				
				
			case 13:
				
				for(i=0; i<numero[ecran_en_cours][Dessins.TYPE_SORTIE_CLIM]; i++)
				{
					if(objets[ecran_en_cours][Dessins.TYPE_SORTIE_CLIM][i].getLogique() == logique+1) objets[ecran_en_cours][Dessins.TYPE_SORTIE_CLIM][i].setValue(value);
				}
				
				// Mise à jour des icones
				MaJIcones(Dessins.TYPE_SORTIE_CLIM);
				
				break;
				
		}
		// Rebuilds the label of the hovered object so it shows the new value. Camera objects are
		// skipped because their label holds no state.
		if((type_objet_pointe != 0) && (type_objet_pointe != Dessins.TYPE_WEBCAM)) AfficherInfos(num_ecran_objet_pointe, type_objet_pointe, num_objet_pointe);	// Mise à jour de l'info du pointage souris
	}
	/**
	 * Used for updates without a measurement; value2 is passed as 0.
	 */
	public void ActualiserObjets(byte type_domotique, byte logique, byte value)
	{
		ActualiserObjets(type_domotique, logique, value, 0);
	}
	
	
	
	// Fonction de mise à jour d'icones :
	
	public void MaJIcones(int type)
	{
		// Redraws the existing icons of one type from the current screen's objects: getDessin
		// paints into the component's Graphics2D and flush shows the result. It neither creates
		// nor moves components, so positions whose icon was never built by ActualiserIcones are
		// skipped.
		int i;
		
		// Only components that already exist are redrawn. Those belong to the current screen,
		// since AfficherEcran clears icones on every change.
		for(i=0; i<numero[ecran_en_cours][type]; i++)
		{
			if(icones[type][i] != null)
			{
				objets[ecran_en_cours][type][i].getDessin(icones[type][i].obtainGraphics2D(), zoom, zoom_ecran);
				// A NullPointerException from flush is swallowed, so the loop and the caller's
				// update carry on with the next icon.
				try{icones[type][i].flush();}catch(NullPointerException e){};
			}
		}
	}
	
	
	
	// Fonction d'actualisation des icones :
	
	public void ActualiserIcones(int type)
	{
		// Builds or reuses the components for one type of the current screen, walking positions
		// from last to first, and adds each one to the drawing panel. Each icon is named
		// "type-index", so position 3 of type 5 becomes "5-3"; mouseClicked and mouseEntered split
		// that name at the first '-' to find the object again.
		int i;
		Rectangle rect;
		
		for(i=numero[ecran_en_cours][type]-1; i>=0; i--)
		{
			// Gâches and persiennes take the screen zoom into their bounds as well as the fixed
			// zoom; other types are placed with the fixed zoom only.
			if(type == Dessins.TYPE_SORTIE_PORTE || type == Dessins.TYPE_SORTIE_PERSIENNE) rect = objets[ecran_en_cours][type][i].getBounds(zoom, zoom_ecran);
			else rect = objets[ecran_en_cours][type][i].getBounds(zoom);

			// A new component gets only its size here, and setLocation below places it; a reused
			// one gets its full bounds and is made visible again.
			if(icones[type][i] == null) icones[type][i] = new JComponentForPaint(new Dimension((int)rect.getWidth(), (int)rect.getHeight()));
			else
			{
				icones[type][i].setBounds(rect);
				icones[type][i].setVisible(true);
			}
			icones[type][i].setLocation(rect.getLocation());
			icones[type][i].setName(type+"-"+i);
			icones[type][i].addMouseListener(this);
			objets[ecran_en_cours][type][i].getDessin(icones[type][i].obtainGraphics2D(), zoom, zoom_ecran);
			icones[type][i].flush();
			// The drawing panel has a null layout, so the bounds set above are the final
			// placement.
			pnl_Dessins_ZoneDessin.add(icones[type][i]);
		}
	}
	
	
	
	// Fonction d'affichage d'un écran :
	
	private void AfficherEcran(int num_ecran)
	{
		// Clearing icones makes ActualiserIcones build fresh components with a single mouse
		// listener each. It also keeps MaJIcones from drawing into components of the previous
		// screen.
		pnl_Dessins_ZoneDessin.removeAll();
		for(int i=0; i<32; i++)
		{
			for(int j=0; j<1023; j++)
			{
				icones[i][j] = null;	// reset du tableau des "dessins"
			}
		}
		// Repainting the emptied panel clears the old icons from the screen before the new ones
		// are added.
		pnl_Dessins_ZoneDessin.repaint();
		
		// Removing and re-adding the drawing panel moves it to the end of the main panel's
		// children, after the webcam panel, label, tabs and legend.
		pnl_Dessins_PanneauPrincipal.remove(pnl_Dessins_ZoneDessin);
		pnl_Dessins_PanneauPrincipal.add(getPnl_Dessins_ZoneDessin(), null);
		
		ecran_en_cours = num_ecran; // mémorisation du numéro de l'écran en cours
		// The screen entry is read from slot ecran_en_cours-1, and a stored value of 15 gives a
		// zoom of 1.5. It is set before any ActualiserIcones call because bounds and drawing both
		// use it.
		zoom_ecran = ((float)objets[ecran_en_cours-1][Dessins.TYPE_ECRAN][0].getY1())/10;	// actualisation du zoom
		
		// On affiche le dessin de fond (Type=6)
		ActualiserIcones(6);
		// On affiche tous les autres dessins (de Type=31 à Type=0)
		for(int i=31; i>=0 ; i--){if(i!=6) ActualiserIcones(i);}
	}
	public void ChangerEcran()
	{
		// Looks up the selected tab's screen number in onglets; this needs at least one tab, since
		// an index of -1 has no entry.
		AfficherEcran(onglets[onglets_Dessins_Zone.getSelectedIndex()]);
	}
	
	
	
	// Fonction de traitement du click sur un objet de la zone de dessins :
	
	private void ClicSurDessin(int num_ecran, int type, int numero)
	{
		// Handles a left click on an object with a non-zero number. Depending on its type, it ORs
		// a request bit into struct_exploi and sets comm.mode_normal_ack_ecran, or opens a camera.
		// Types without a case, such as detectors and probes, do nothing.
		int logique, value, num_persienne;
		int i, indice;
		
		
		switch(type)
		{
			case Dessins.TYPE_SCENARIO:	// SCENARIOS
				
				logique = objets[num_ecran][type][numero].getLogique();						
				// Only the low six bits of the scenario number are kept, so the scenario request
				// shares modif_mode_scenar with the season bits 6 and 7 that actionPerformed
				// writes.
				struct_exploi.modif_mode_scenar |= (logique&63);
				comm.mode_normal_ack_ecran = 3;
				
				break;
				
				
			case Dessins.TYPE_SORTIE_PRISE:	// PRISES + LUMINAIRES + CHAUFFAGE SORTIES UNIVERSELLES
			case Dessins.TYPE_SORTIE_ECLAIRAGE:
			case Dessins.TYPE_TEMOIN_SORTIE:
				logique = objets[num_ecran][type][numero].getLogique();						// sortie universelle concernée
				value = objets[num_ecran][type][numero].getValue();							// valeur d'actualisation
				// Two outputs share each modif_aux byte, counted down from 48: outputs 47 and 48
				// give index 0, 45 and 46 give 1, and outputs 1 and 2 give 23. The odd output uses
				// the low nibble and the even one the high nibble.
				indice = (48-logique)/2;													// indice correspondant au groupe de 2 modes auxiliaires concernés
				if(((logique)&1) != 0)									// SI le n° univ est IMPAIR
				{
					// Bit 0 of the shown state picks the request: clear writes 2 (0x20 for an even
					// output), set writes 1 (0x10).
					if(((value)&1) == 0) struct_exploi.modif_aux[indice] |= 2;		// SI ==0 -> demande d'extinction
					else struct_exploi.modif_aux[indice] |= 1;						// SI !=0 -> demande d'allumage
				}
				else			// SINON (n° univ est PAIR)
				{
					if(((value)&1) == 0) struct_exploi.modif_aux[indice] |= 0x20;	// SI ==0 -> demande d'extinction
					else struct_exploi.modif_aux[indice] |= 0x10;					// SI !=0 -> demande d'allumage
				}
				comm.mode_normal_ack_ecran = 4;				
				
				break;
				
				
			case Dessins.TYPE_SORTIE_PERSIENNE:	// PERSIENNES
				logique = objets[num_ecran][type][numero].getLogique();						// sortie universelle concernée
				value = objets[num_ecran][type][numero].getValue();							// valeur d'actualisation
				indice = (48-logique)/2;													// indice correspondant au groupe de 2 modes auxiliaires concernés
				
				// When the shown state bit is 0, the 2 or 0x20 request goes to this persienne's
				// own output.
				if(((value)&1) == 0)		// On demande à rendre cette persienne Active -> ON IMPULSIONNE l'autre persienne du meme groupe
				{
					if(((logique)&1) != 0)									// SI le n° univ est IMPAIR
					{
						struct_exploi.modif_aux[indice] |= 2;		// demande d'extinction
					}
					else			// SINON (n° univ est PAIR)
					{
						struct_exploi.modif_aux[indice] |= 0x20;	// demande d'extinction
					}
					comm.mode_normal_ack_ecran = 4;
				}
				else	// On demande à rendre cette persienne Inactive -> ON IMPULSIONNE cette persienne
				{				
					// For a paired persienne, the request goes instead to the output whose role is
					// one above this one. Role 3 on output 7, with role 4 at index 7, gives output
					// 8, index (48-8)/2 = 20 and bit 0x10. The scan stops at the first match.
					if(struct_inst.repre_48_aux[logique-1] != 2)	/* Si le n° de persienne est >=2 (prochain arrêt) -> on repère le n° de sortie impaire de ce groupe */
					{
						num_persienne = struct_inst.repre_48_aux[logique-1];		// n° de persienne
						logique = 50;
						for(i=0; logique==50; i++)
						{
							if(struct_inst.repre_48_aux[i] == (num_persienne+1))		// SI le repère48 vaut la prochaine persienne
							{
								logique = i+1;		// on récupère le numéro univ de cette persienne
							}
						}
						indice = (48-logique)/2;		// groupe de 2 modes auxiliaires de cette persienne
						
						if(((logique)&1) != 0)									// SI le n° univ est IMPAIR
						{
							struct_exploi.modif_aux[indice] |= 1;						// demande d'allumage
						}
						else		// SINON (n° univ est PAIR)
						{
							struct_exploi.modif_aux[indice] |= 0x10;					// demande d'allumage
						}
					}
					else							// SINON (si le n° de persienne Haute Priorité est = 2 (arrêt immédiat))
					{
						// A single persienne (role 2) gets the 1 or 0x10 request on its own
						// output.
						if(((logique)&1) != 0) struct_exploi.modif_aux[indice] |= 1;		// SI le n° univ est IMPAIR -> demande d'allumage
						else struct_exploi.modif_aux[indice] |= 0x10;				// SINON (n° univ est PAIR) -> demande d'allumage
					}
					comm.mode_normal_ack_ecran = 4;
				}
				
				break;
				
				
			case Dessins.TYPE_SORTIE_PORTE:	// GACHES
				logique = objets[num_ecran][type][numero].getLogique();		// Gache concernée

				// A gâche numbered 0 sends nothing.
				if(logique != 0)
				{
					if((logique&0x80) == 0)
					{
						// Plain gâches are bits of modif_gache: gâche 3 sets bit 2, value 4.
						struct_exploi.modif_gache |= 1 << (logique-1);
						comm.mode_normal_ack_ecran = 3;
					}
					else	// Sortie Univ
					{
						// Bit 7 marks a universal output numbered logique-128: 133 gives output 5
						// and index (48-5)/2 = 21. The parity test can keep bit 7 because adding
						// 128 does not change parity.
						indice = (48-(logique-128))/2;		// indice correspondant au groupe de 2 modes auxiliaires concernés (bit 7 retiré)
						if(((logique)&1) != 0)									// SI le n° univ est IMPAIR
						{
							struct_exploi.modif_aux[indice] |= 2;		// demande d'ouverture Forcée
						}
						else			// SINON (n° univ est PAIR)
						{
							struct_exploi.modif_aux[indice] |= 0x20;	// demande d'ouverture Forcée
						}
						comm.mode_normal_ack_ecran = 4;
					}
				}
				
				break;
				
				
			case Dessins.TYPE_WEBCAM:	// CAMERA
				logique = objets[num_ecran][type][numero].getLogique();		// Caméra concernée

				// Camera numbers are one-based on the object and zero-based in struct_inst.webcam.
				AfficherWebcam(logique-1);
				
				break;
		}
	}
	
	
	
	// Fonction d'affichage des informations de la zone dessins au pointage d'un objet :
	
	private void AfficherInfos(int num_ecran, int type, int numero)
	{
		// Builds an HTML text for the hovered object and puts it in the info label, after
		// recording the object so ActualiserObjets can rebuild the text when values change. Names
		// come from zero-terminated char arrays: each empty for loop counts characters up to the
		// first 0, and String.valueOf copies that many.
		int logique = 0, value = 0, i;
		float value2 = 0;
		String infos;
		
		
		// Conservation des infos de l'objet pointé
		num_ecran_objet_pointe = num_ecran;
		type_objet_pointe = type;
		num_objet_pointe = numero;
		
		infos = "<HTML>";
		
		// A null object, or a type with no case, leaves only the empty HTML wrapper, which blanks
		// the label.
		if(objets[num_ecran][type][numero] != null)
		{
			switch(type)
			{
				case Dessins.TYPE_RECTANGLE:		// Groupes Quotidiens
				case Dessins.TYPE_ELLIPSE:		// Groupes Hebdomadaires
				case Dessins.TYPE_TRAIT:		// Grps Hebdo 2 Directions
					
					logique = objets[num_ecran][type][numero].getLogique();
					value = objets[num_ecran][type][numero].getValue();
					
					// Group objects numbered 0 show nothing.
					if(logique != 0)
					{
						for(i=0; struct_inst.nom_groupe[logique-1][i] != 0; i++);
						infos = "<HTML>Groupe n°"+logique+" ["+String.valueOf(struct_inst.nom_groupe[logique-1], 0, i)+"]";
	
						infos = infos+"<br><br>Etat : ";
						if((value&1) != 0) infos = infos+"En Surveillance";
						else infos = infos+"Hors Surveillance";
					}
					
					break;

					
				case Dessins.TYPE_DET_VOL:		// Boucles passives
				case Dessins.TYPE_DET_PERIM:		// Boucles actives
					
					logique = objets[num_ecran][type][numero].getLogique();
					value = objets[num_ecran][type][numero].getValue();
					
					for(i=0; struct_inst.nom_bc[logique-1][i] != 0; i++);
					infos = "<HTML>Boucle n°"+logique+" ["+String.valueOf(struct_inst.nom_bc[logique-1], 0, i)+"]";
					
					infos = infos+"<br><br>Etat : ";
					if((value&1) != 0)		// BIT0 -> cde de la boucle
					{
						infos = infos+"<br> - Ouverte";
					} 
					else infos = infos+"<br> - Fermée";
					
					// Loop protection bits are packed eight per byte, loops 1 to 8 in byte 3 down
					// to loops 25 to 32 in byte 0; loop 10 reads byte 2, bit 1. An open protection
					// is checked before a short circuit, and only one of the two is shown.
					if((struct_exploi.A_P_boucle[3-(logique-1)/8] & 1<<((logique-1)%8)) != 0) infos = infos+"<br> - Auto-Protection : Ouverte";
					else if((struct_exploi.A_P_CC_boucle[3-(logique-1)/8] & 1<<((logique-1)%8)) != 0) infos = infos+"<br> - Auto-Protection : Court-circuit";
					if((value&2) != 0)		// BIT1 -> cde de défaut
					{
						infos = infos+"<br> - Ejectée";
					}
					
					break;
					
					
				case Dessins.TYPE_DET_GAZ:		// Détecteurs Gaz
				case Dessins.TYPE_DET_INCENDIE:		// Détecteurs Incendie

				case Dessins.TYPE_DET_INNONDATION:		// Détecteurs Inondation
				case Dessins.TYPE_SONDE_H:	// Sondes hygrométriques
				case Dessins.TYPE_SONDE_UV:	// Sondes UV
				case Dessins.TYPE_TEMOIN_ENT:	// Sondes vitesse de vent
					
					// The heading names the sensor kind; témoins get no heading.
					switch(type)
					{
						case Dessins.TYPE_DET_GAZ:	infos = "<HTML>Détecteur Gaz<br><br>";break;
						case Dessins.TYPE_DET_INCENDIE:	infos = "<HTML>Détecteur Incendie<br><br>";break;
						case Dessins.TYPE_DET_INNONDATION:	infos = "<HTML>Détecteur Inondation<br><br>";break;
						case Dessins.TYPE_SONDE_H:	infos = "<HTML>Sonde Hygrométrique<br><br>";break;
						case Dessins.TYPE_SONDE_UV:	infos = "<HTML>Sonde UV<br><br>";break;
						default:	infos = "<HTML>";break;
					}
				
					logique = objets[num_ecran][type][numero].getLogique();
					value = objets[num_ecran][type][numero].getValue();
					value2 = objets[num_ecran][type][numero].getValue2();

					// UV probes show no name line; the other kinds show their technical input
					// name.
					if(type != Dessins.TYPE_SONDE_UV)
					{
						for(i=0; struct_inst.nom_tech[logique-1][i] != 0; i++);
						infos = infos+"Entrée Aut/Tech n°"+logique+" ["+String.valueOf(struct_inst.nom_tech[logique-1], 0, i)+"]";
					}
								
					infos = infos+"<br><br>Etat : ";
					infos = infos+"<br> - Seuil : ";
					if((value&1) != 0)
					{
						infos = infos+"Atteint";			
					}
					else infos = infos+"Non atteint";
					
					
					// Bit 1 says a measurement is present, and bits 2 to 7 then pick its unit. A
					// value2 of 21.5 with the percent code shows "21,50%". The angle case prints
					// the float as Java formats it, so 270 shows as "270.0°".
					if((value&2) == 2)
					{
						switch(value&0xFC)
						{
							case Dessins.AFF_UNITE:		// Sub-Index = 0 -> Valeur (tous types d'objets)
								infos = infos+"<br> - Valeur : ";
								infos = infos+format_value(value2, 2);
								break;
							case Dessins.AFF_POURCENT:		// Sub-Index = 1 -> Humidité (Sondes Hygro)
								infos = infos+"<br> - Valeur : ";
								infos = infos+format_value(value2, 2)+"%";
								break;
							case Dessins.AFF_TEMP:		// Sub-Index = 2 -> Température (Sondes Hygro)
								infos = infos+"<br> - Température : ";
								infos = infos+format_value(value2, 2)+"°C";
								break;
							case Dessins.AFF_VITESSE: 	// Sub-Index = 3 -> Vitesse de vent (Sondes Vitesse de vent)
								infos = infos+"<br> - Vitesse : ";
								infos = infos+format_value(value2, 2)+"km/h";
								break;
							case Dessins.AFF_ANGLE:	// Sub-Index = 4 -> Direction de vent (Sondes Vitesse de vent)
								infos = infos+"<br> - Direction : ";
								infos = infos+value2+"°";
								break;
							
							default : break;
						}
					}
					break;
					
					
				case Dessins.TYPE_SONDE_T:	// Régulations (zone)
					
					logique = objets[num_ecran][type][numero].getLogique();
					value = objets[num_ecran][type][numero].getValue();
					value2 = objets[num_ecran][type][numero].getValue2();
					
					// Without bit 7, numbers 1 to 8 are zone probes and higher numbers the
					// exterior probe; with bit 7 set, the low seven bits give a technical input
					// number.
					if((logique & 0x80) != 0x80) /* Si c'est une sonde de zone */
					{
						if(logique < 9)			// Sondes de zone
						{
							for(i=0; struct_inst.nom_temp[logique-1][i] != 0; i++);
							infos = "<HTML>Sonde zone n°"+logique+" ["+String.valueOf(struct_inst.nom_temp[logique-1], 0, i)+"]";
	
							infos = infos+"<br><br>Etat : ";

							// The temperature is printed as Java formats the float, so 19.5 shows
							// as "19.5°C".
							infos = infos+"<br> - Température : "+value2+"°C";
							infos = infos+"<br> - Seuil : ";
							if((value&1) == 1) infos = infos+"Haut atteint";
							else if((value&2) == 2) infos = infos+"Bas atteint";
							else infos = infos+"Aucun";

							// REGULATION 
							infos = infos+"<br> - Régulation : ";
							// Bits 2 and 3 of the state give the regulation level; any higher bit
							// set leaves the line blank after its heading.
							switch(value&0xFC)
							{
								case 0:infos = infos+"Hors-Gel";break;
								case 4:infos = infos+"Absence";break;
								case 8:infos = infos+"Présence";break;
								case 12:infos = infos+"Confort";break;
								
								default : break;
							}
	
							// DEROGATIONS 
	
							infos = infos+"<br> - Consigne : ";
							// The derogation byte holds the mode in bits 0 to 2 and, for mode 5, a
							// zero-based cycle in bits 3 to 6. 0x15 gives mode 5 and "Cycle 3".
							switch(struct_exploi.derogation[logique-1]&0x7)
							{
								case 1:infos = infos+"Sous Programmation";break;
								case 2:infos = infos+"Absence";break;
								case 3:infos = infos+"Présence";break;
								case 4:infos = infos+"Confort";break;
								case 5:infos = infos+"Cycle "+(((struct_exploi.derogation[logique-1]&0x78)>>3)+1);break;
								
								default : break;
							}

						}
						else	// Sonde Ext
						{
							infos = "<HTML>Sonde Extérieure";

							infos = infos+"<br><br>Etat : ";

							infos = infos+"<br> - Température : "+value2+"°C";
							infos = infos+"<br> - Seuil : ";
							if((value&1) == 1) infos = infos+"Haut atteint";
							else if((value&2) == 2) infos = infos+"Bas atteint";
							else infos = infos+"Aucun";
						}
					}
					else
					{
						logique = logique & 127;
						for(i=0; struct_inst.nom_tech[logique-1][i] != 0; i++);
						infos = "<HTML>Entrée Aut/Tech n°"+logique+" ["+String.valueOf(struct_inst.nom_tech[logique-1], 0, i)+"]";
						
						infos = infos+"<br><br>Etat : ";

						infos = infos+"<br> - Température : "+value2+"°C";
						infos = infos+"<br> - Seuil : ";
						if((value&1) == 1) infos = infos+"Atteint";
						else infos = infos+"Non atteint";
					}
					
					break;
					
					
				case Dessins.TYPE_SONDE_A:	// Anémomètres/Girouettes
					
					value = objets[num_ecran][type][numero].getValue();
					value2 = objets[num_ecran][type][numero].getValue2();
					
					infos = "<HTML>Anémomètre/Girouette";

					infos = infos+"<br><br>Etat : ";

					infos = infos+"<br> - Direction : "+value+"°";
					// Direction comes raw from value and speed from value2 in tenths: 125 shows
					// 12.5km/h.
					infos = infos+"<br> - Vitesse : "+(value2/10)+"km/h";
					
					break;
					
					
				case Dessins.TYPE_SONDE_C:	// Cellules crépusculaires
					
					value = objets[num_ecran][type][numero].getValue();
					value2 = objets[num_ecran][type][numero].getValue2();
					
					infos = "<HTML>Cellule Crépusculaire";

					infos = infos+"<br><br>Etat : ";

					// value2 is shown with two decimals, and bits 0 and 1 of value are the two
					// thresholds.
					infos = infos+"<br> - Obscurité : "+format_value(value2, 2)+"%";
				
					infos = infos+"<br> - Seuil 1 : ";
					if((value&1) == 1) infos = infos+"Atteint";
					else infos = infos+"Non atteint";
					infos = infos+"<br> - Seuil 2 : ";				
					if((value&2) == 2) infos = infos+"Atteint";
					else infos = infos+"Non atteint";
					
					break;
					
					
				case Dessins.TYPE_SCENARIO:	// SCENARIOS
					
					logique = objets[num_ecran][type][numero].getLogique();
					value = objets[num_ecran][type][numero].getValue();
					
					for(i=0; struct_inst.nom_scenario[logique-1][i] != 0; i++);
					infos = "<HTML>Scénario n°"+logique+" ["+String.valueOf(struct_inst.nom_scenario[logique-1], 0, i)+"]";
					
					infos = infos+"<br><br>Etat : ";
					if((value&1) != 0) infos = infos+"ON";
					else infos = infos+"OFF";
					
					break;
						
						
				case Dessins.TYPE_SORTIE_PRISE:	// PRISES + LUMINAIRES + CHAUFFAGE SORTIES UNIVERSELLES
				case Dessins.TYPE_SORTIE_ECLAIRAGE:
				case Dessins.TYPE_TEMOIN_SORTIE:

					logique = objets[num_ecran][type][numero].getLogique();
					value = objets[num_ecran][type][numero].getValue();
					
					switch(type)
					{
						case Dessins.TYPE_SORTIE_PRISE: infos = "<HTML>Prise<br><br>";break;
						case Dessins.TYPE_SORTIE_ECLAIRAGE: infos = "<HTML>Eclairage<br><br>";break;
						default: infos = "<HTML>";break;
					}
					
					for(i=0; struct_inst.nom_aux[logique-1][i] != 0; i++);
					infos = infos + "Sortie Universelle n°"+logique+" ["+String.valueOf(struct_inst.nom_aux[logique-1], 0, i)+"]";
					
					infos = infos+"<br><br>Etat : ";
					if((value&1) != 0) infos = infos+"ON";
					else infos = infos+"OFF";
						
					break;
						
						
				case Dessins.TYPE_SORTIE_CHAUFFAGE:	// CHAUFFAGE
				case Dessins.TYPE_SORTIE_CLIM:	// CLIMATISATION

					logique = objets[num_ecran][type][numero].getLogique();
					value = objets[num_ecran][type][numero].getValue();
					
					switch(type)
					{
						case Dessins.TYPE_SORTIE_CHAUFFAGE: infos = "<HTML>Chauffage ";break;
						case Dessins.TYPE_SORTIE_CLIM: infos = "<HTML>Climatisation ";break;
					}
					
					// Bit 7 set means the object drives universal output logique-128, whose name
					// sits at index logique-129; 131 gives output 3 and name index 2. Bit 1 is
					// shown as forced and bit 0 as on.
					if((logique&0x80) == 0x80)		// BIT7 = 1 -> Sortie Universelle
					{
						for(i=0; struct_inst.nom_aux[logique-129][i] != 0; i++);
						infos = infos+"<br>Sortie Universelle n°"+(logique-128)+" ["+String.valueOf(struct_inst.nom_aux[logique-129], 0, i)+"]";
						
						infos = infos+"<br><br>Etat : <br>";
						infos = infos+"-";
						if((value&2) != 0) infos = infos+" Forcée ";
						else infos = infos+" Auto ";
						if((value&1) != 0) infos = infos+"ON";
						else infos = infos+"OFF";
					}
					else	// SINON -> Zone
					{
						for(i=0; struct_inst.nom_temp[logique-1][i] != 0; i++);
						infos = infos+"zone n°"+logique+" ["+String.valueOf(struct_inst.nom_temp[logique-1], 0, i)+"]";
						
						infos = infos+"<br><br>Etat : ";

						if((value&1) != 0) infos = infos+"<br>- ON";
						else infos = infos+"<br>- OFF";
						if((value&2) != 0) infos = infos+"<br>- Délesté";
						if((value&4) != 0) infos = infos+"<br>- Anti-gaspi";
					}
						
					break;
					
					
				case Dessins.TYPE_SORTIE_CUMULUS:	// CUMULUS (zone)
					
					logique = objets[num_ecran][type][numero].getLogique();
					value = objets[num_ecran][type][numero].getValue();

					infos = "<HTML>Cumulus";
					if((logique&0x80) == 0x80)		// BIT7 = 1 -> Sortie Universelle
					{
						for(i=0; struct_inst.nom_aux[logique-129][i] != 0; i++);
						infos = infos+"<br>Sortie Universelle n°"+(logique-128)+" ["+String.valueOf(struct_inst.nom_aux[logique-129], 0, i)+"]";
						
						infos = infos+"<br><br>Etat : <br>";
						infos = infos+"-";
						if((value&2) != 0) infos = infos+" Forcée ";
						else infos = infos+" Auto ";
						if((value&1) != 0) infos = infos+"ON";
						else infos = infos+"OFF";
					}
					else	// SINON -> Zone
					{
						for(i=0; struct_inst.nom_cumulus[logique-1][i] != 0; i++);
						infos = infos+" n°"+logique+" ["+String.valueOf(struct_inst.nom_cumulus[logique-1], 0, i)+"]";
						
						infos = infos+"<br><br>Etat : ";
						
						// ON is shown when bit 0 or the derogation bit 2 is set, so a derogated
						// cumulus reads ON even with bit 0 clear.
						if(((value&1) == 0) && ((value&4) == 0)) infos = infos+"<br>- OFF";
						else infos = infos+"<br>- ON";
						if((value&4) != 0) infos = infos+"<br>- Dérogé";
						if((value&2) != 0) infos = infos+"<br>- Délesté";
					}
					
					break;
					
					
				case Dessins.TYPE_SORTIE_PERSIENNE:	// PERSIENNES
					
					logique = objets[num_ecran][type][numero].getLogique();
					value = objets[num_ecran][type][numero].getValue();

					if(logique != 0)
					{
						for(i=0; struct_inst.nom_aux[logique-1][i] != 0; i++);
						infos = "<HTML>Persienne";
						
						// Role 2 is a single X10 / KNX persienne. Paired ones show (role-1)/2, so
						// roles 3 and 4 are persienne 1 and roles 5 and 6 persienne 2.
						if(struct_inst.repre_48_aux[logique-1] == 2) infos = infos+" X10 / KNX";
						else infos = infos+" n°"+((struct_inst.repre_48_aux[logique-1]-1)/2);
						infos = infos+"<br>Sortie Universelle n°"+logique+" ["+String.valueOf(struct_inst.nom_aux[logique-1], 0, i)+"]";
						
						infos = infos+"<br><br>Etat : ";
						if((value&1) != 0) infos = infos+"Ouverte";
						else infos = infos+"Fermée";
					}

					break;
					
					
				case Dessins.TYPE_SORTIE_PORTE:	// GACHES
					logique = objets[num_ecran][type][numero].getLogique();
					value = objets[num_ecran][type][numero].getValue();
					
					if(logique != 0)
					{
						infos = "<HTML>Gâche";
						
						// Same bit 7 rule as chauffage: 133 is output 5 with its name at index 4.
						if((logique&0x80) == 0x80)		// BIT7 = 1 -> Sortie Universelle
						{
							for(i=0; struct_inst.nom_aux[logique-129][i] != 0; i++);
							infos = infos+"<br>Sortie Universelle n°"+(logique-128)+" ["+String.valueOf(struct_inst.nom_aux[logique-129], 0, i)+"]";
							
							infos = infos+"<br><br>Etat : <br>";
							infos = infos+"-";
							if((value&2) != 0) infos = infos+" Forcée ";
							else infos = infos+" Auto ";
							if((value&1) != 0) infos = infos+"ON";
							else infos = infos+"OFF";
						}
						else	// SINON -> Groupe
						{
							// Without bit 7, the gâche name comes from the group names.
							for(i=0; struct_inst.nom_groupe[logique-1][i] != 0; i++);
							infos = infos+" n°"+logique+" ["+String.valueOf(struct_inst.nom_groupe[logique-1], 0, i)+"]";
							
							infos = infos+"<br><br>Etat : ";
							if((value&1) != 0) infos = infos+"Ouverte";
							else infos = infos+"Fermée";
						}
					}
					break;
					
					
				case Dessins.TYPE_WEBCAM:	// CAMERA
					logique = objets[num_ecran][type][numero].getLogique();		// Caméra concernée
					infos = "<HTML>Caméra n°"+logique;
					break;
			}
		}
		
		// The closing tag is added in every case, including when no branch wrote anything.
		infos = infos + "</HTML>";
		lbl_Dessins_Infos.setText(infos);
	}

	
	
	// Fonction d'effacement des informations de la zone dessins au départ de la souris d'un objet :
	
	private void CacherInfos()
	{
		// Reset des infos de l'objet pointé
		num_ecran_objet_pointe = 0;
		type_objet_pointe = 0;
		num_objet_pointe = 0;
		
		// Clearing the hover record first stops ActualiserObjets from writing the text back after
		// the pointer has left.
		lbl_Dessins_Infos.setText("");
		lbl_Dessins_Infos.setVisible(true);
	}
	
	
	/**
	 * Root panel of the tab, built once by its getter; the label, tab pane, drawing zone, webcam
	 * panel and legend are created while it is built.
	 */
	JPanel pnl_Dessins_PanneauPrincipal = null;
    /**
     * This method initializes pnl_Dessins_PanneauPrincipal	
     * 	
     * @return javax.swing.JPanel	
     */
    public JPanel getPnl_Dessins_PanneauPrincipal()
    {
        // Builds the whole tab once. The label comes first because the panel adds it; then come
        // the webcam panel, label, drawing area, screen tabs and legend, all at fixed pixel bounds
        // in a null layout. The webcam panel overlaps the drawing area and, as the first child, is
        // painted over it when visible.
        if (pnl_Dessins_PanneauPrincipal == null)
        {
        	lbl_Dessins_Infos = new JLabel();
        	lbl_Dessins_Infos.setBounds(new Rectangle(706, 14, 255, 160));
        	lbl_Dessins_Infos.setBackground(new Color(238, 0, 0));
        	lbl_Dessins_Infos.setForeground(new Color(51, 51, 51));
        	lbl_Dessins_Infos.setHorizontalTextPosition(SwingConstants.LEFT);
        	lbl_Dessins_Infos.setVerticalTextPosition(SwingConstants.TOP);
        	lbl_Dessins_Infos.setVerticalAlignment(SwingConstants.TOP);
        	lbl_Dessins_Infos.setText("");

            pnl_Dessins_PanneauPrincipal = new JPanel();
            pnl_Dessins_PanneauPrincipal.setLayout(null);
            pnl_Dessins_PanneauPrincipal.setBackground(new Color(200, 221, 242));
            pnl_Dessins_PanneauPrincipal.setBounds(new Rectangle(0, 0, 977, 431));
            pnl_Dessins_PanneauPrincipal.add(getPnl_Webcam(), null);
            pnl_Dessins_PanneauPrincipal.add(lbl_Dessins_Infos, null);
            pnl_Dessins_PanneauPrincipal.add(getPnl_Dessins_ZoneDessin(), null);
            pnl_Dessins_PanneauPrincipal.add(getOnglets_Dessins_Zone(), null);
            pnl_Dessins_PanneauPrincipal.add(getPnl_Legende(), null);
        }
        return pnl_Dessins_PanneauPrincipal;
    }
	
	
	/**
	 * Tab indexes follow the order in which screens were added; onglets translates them into
	 * screen numbers.
	 */
	private JTabbedPane onglets_Dessins_Zone = null;
    /**
     * This method initializes onglets_Dessins_Zone	
     * 	
     * @return javax.swing.JTabbedPane	
     */
    private JTabbedPane getOnglets_Dessins_Zone()
    {
        if (onglets_Dessins_Zone == null)
        {
            onglets_Dessins_Zone = new JTabbedPane();
            onglets_Dessins_Zone.setTabPlacement(JTabbedPane.BOTTOM);
            onglets_Dessins_Zone.setBackground(new Color(153, 180, 204));
            onglets_Dessins_Zone.setForeground(new Color(70, 50, 140));
            onglets_Dessins_Zone.setPreferredSize(new Dimension(680, 20));
            onglets_Dessins_Zone.setBounds(new Rectangle(13, 384, 680, 20));
            onglets_Dessins_Zone.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
            // Tab changes come back to stateChanged, which switches screens only once nbre_ecrans
            // is above 0.
            onglets_Dessins_Zone.addChangeListener(this);
        }
        return onglets_Dessins_Zone;
    }
    
    
    
    private JPanel pnl_Dessins_ZoneDessin = null;
    /**
     * This method initializes pnl_Dessins_ZoneDessin	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getPnl_Dessins_ZoneDessin()
    {
        if (pnl_Dessins_ZoneDessin == null)
        {
            pnl_Dessins_ZoneDessin = new JPanel();
            pnl_Dessins_ZoneDessin.setLayout(null);
            // Icons are placed with absolute bounds inside this null-layout panel.
            pnl_Dessins_ZoneDessin.setBounds(new Rectangle(13, 14, 680, 370));
            pnl_Dessins_ZoneDessin.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            pnl_Dessins_ZoneDessin.setPreferredSize(new Dimension(680, 380));
            pnl_Dessins_ZoneDessin.setBackground(Color.white);
        }
        return pnl_Dessins_ZoneDessin;
    }
    
    
    // Panneau de la Webcam
    
    private JPanel Pnl_Webcam = null;
    /**
     * This method initializes Pnl_Webcam	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getPnl_Webcam() 
    {
		if (Pnl_Webcam == null)
		{
        	Pnl_Webcam = new JPanel();
        	Pnl_Webcam.setLayout(null);
        	Pnl_Webcam.setBounds(new Rectangle(5, 5, 695, 410));
        	Pnl_Webcam.setBackground(new Color(200, 221, 242));
        	
        	Pnl_Webcam.add(getBtn_Webcam_Fermer(), null);
        	// Stays hidden until AfficherWebcam shows it; the close button hides it again.
        	Pnl_Webcam.setVisible(false);		// Pnl_Webcam invisible au départ
		}
		return Pnl_Webcam;
	}
	
	private JButton Btn_Webcam_Fermer = null;
    /**
     * This method initializes Btn_Webcam_Fermer	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getBtn_Webcam_Fermer() 
    {
		if (Btn_Webcam_Fermer == null)
		{
			Btn_Webcam_Fermer = new JButton();
			Btn_Webcam_Fermer.setBounds(new Rectangle(645, 2, 50, 25));
			Btn_Webcam_Fermer.setText("Fermer");
			Btn_Webcam_Fermer.setMargin(new Insets(0, 0, 0, 0));
			// actionPerformed tells this button apart by comparing the event source with
			// Btn_Webcam_Fermer.
			Btn_Webcam_Fermer.addActionListener(this);
		}
		return Btn_Webcam_Fermer;
	}
	
	
	
	/**
	 * One popup reused for every right click.
	 */
	private JPopupMenu popup_Dessins = null;
	
	private JPopupMenu getPopup_Dessins(int num_ecran, int type, int numero)
	{
		// Fills the shared popup for the clicked object and returns it for mouseClicked to show.
		// Each actionable item is named "type-logique-ordre", which actionPerformed splits back
		// into the type case, the object number and the order. The item matching the current state
		// is checked, and types without items give an empty popup.
		JMenuItem 	nom;
		JCheckBoxMenuItem 	en_surveillance, hors_surveillance, lancer_scenario,
							autoOFF, autoON, forceeOFF, forceeON, monter, descendre, ouvrir, deroger_ecs;
		JCheckBoxMenuItem SousProg, Absence, Presence, Confort, Hiver, Ete, HG, Cycle1, Cycle2, Cycle3, Cycle4, Cycle5, Cycle6, Cycle7, Cycle8;
        JMenu Derogation, ToutesZones, Cycle;
		
		int fin, logique, value;
		String nom_objet;

		// The popup is reused, so it is emptied before new items are added.
		if(popup_Dessins == null) popup_Dessins = new JPopupMenu();
		else popup_Dessins.removeAll();
		
		logique = objets[num_ecran][type][numero].getLogique();
		value = objets[num_ecran][type][numero].getValue();
		nom_objet = "";
		
		switch(type)
		{
			case Dessins.TYPE_RECTANGLE:		// Groupes Quotidiens
			case Dessins.TYPE_ELLIPSE:		// Groupes Hebdomadaires
			case Dessins.TYPE_TRAIT:		// Grps Hebdo 2 Directions
				for(fin=0; struct_inst.nom_groupe[logique-1][fin] != 0; fin++);
				nom_objet = String.valueOf(struct_inst.nom_groupe[logique-1], 0, fin);
				
				nom = new JMenuItem("Groupe n°"+logique+" ["+nom_objet+"]");
				nom.setEnabled(false);

				en_surveillance = new JCheckBoxMenuItem("En Surveillance");
				hors_surveillance = new JCheckBoxMenuItem("Hors Surveillance");
				
				// The item for the current state is disabled so only the other order can be
				// chosen; ordre 1 asks for surveillance and ordre 0 for the opposite.
				if((value&1) == 1)
				{
					en_surveillance.setEnabled(false);
					hors_surveillance.setEnabled(true);
					en_surveillance.setSelected(true);
					hors_surveillance.setSelected(false);
				}
				else
				{
					en_surveillance.setEnabled(true);
					hors_surveillance.setEnabled(false);
					en_surveillance.setSelected(false);
					hors_surveillance.setSelected(true);
				}
				
				en_surveillance.setName(type+"-"+logique+"-1");
				en_surveillance.addActionListener(this);
				hors_surveillance.setName(type+"-"+logique+"-0");
				hors_surveillance.addActionListener(this);
				
				popup_Dessins.add(nom);
				popup_Dessins.addSeparator();
				popup_Dessins.add(en_surveillance);
				popup_Dessins.add(hors_surveillance);
				
				break;
				
				
			case Dessins.TYPE_SONDE_T:	// Régulations (zone)
				
				// Only zone probes 1 to 8 get a menu; the exterior probe and technical inputs
				// leave the popup empty.
				if(((logique & 0x80) == 0) && (logique < 9))			// Sondes de zone
				{
					for(fin=0; struct_inst.nom_temp[logique-1][fin] != 0; fin++);
					nom_objet = String.valueOf(struct_inst.nom_temp[logique-1], 0, fin);
					
					nom = new JMenuItem("Sonde n°"+logique+" ["+nom_objet+"]");
					nom.setEnabled(false);
	
					SousProg = new JCheckBoxMenuItem("Sous-Programmation");
					Derogation = new JMenu("Dérogation");
						Absence = new JCheckBoxMenuItem("Absence");
						Presence = new JCheckBoxMenuItem("Présence");
						Confort = new JCheckBoxMenuItem("Confort");
						Cycle = new JMenu("Cycle");
							Cycle1 = new JCheckBoxMenuItem("Cycle 1");
							Cycle2 = new JCheckBoxMenuItem("Cycle 2");
							Cycle3 = new JCheckBoxMenuItem("Cycle 3");
							Cycle4 = new JCheckBoxMenuItem("Cycle 4");
							Cycle5 = new JCheckBoxMenuItem("Cycle 5");
							Cycle6 = new JCheckBoxMenuItem("Cycle 6");
							Cycle7 = new JCheckBoxMenuItem("Cycle 7");
							Cycle8 = new JCheckBoxMenuItem("Cycle 8");
					ToutesZones = new JMenu("Toutes les zones");
						Hiver = new JCheckBoxMenuItem("Hiver");
						Ete = new JCheckBoxMenuItem("Eté");
						HG = new JCheckBoxMenuItem("Hors-Gel");
					
	// redéfinir les items sélectionnés
	switch(struct_exploi.derogation[logique-1]&0x7)
	{
		case 1:SousProg.setSelected(true);break;
		case 2:Derogation.setSelected(true);Absence.setSelected(true);break;
		case 3:Derogation.setSelected(true);Presence.setSelected(true);break;
		case 4:Derogation.setSelected(true);Confort.setSelected(true);break;
		case 5:Derogation.setSelected(true);Cycle.setSelected(true);
					// For mode 5, bits 3 and up give the cycle, with 0 meaning Cycle 1. This
					// matches the orders below, where Cycle n is 5 + 8*(n-1).
					switch((struct_exploi.derogation[logique-1]&0xF8)>>3)
					{
						case 0:Cycle1.setSelected(true);break;
						case 1:Cycle2.setSelected(true);break;
						case 2:Cycle3.setSelected(true);break;
						case 3:Cycle4.setSelected(true);break;
						case 4:Cycle5.setSelected(true);break;
						case 5:Cycle6.setSelected(true);break;
						case 6:Cycle7.setSelected(true);break;
						case 7:Cycle8.setSelected(true);break;
						
						default : break;
					}
				break;
		
		default : break;
	}

	// Bits 2 and 3 of general[0] hold the season for all zones: 1 checks Hiver, 2 Eté, 3 Hors-Gel,
	// and 0 checks none.
	switch((struct_exploi.general[0]&0xC)>>2)
	{
		case 1:Hiver.setSelected(true);break;
		case 2:Ete.setSelected(true);break;
		case 3:HG.setSelected(true);break;
		
		default : break;
	}
	
					// Orders 1 to 4 are written as they are into modif_derog; they match the mode
					// codes read from derogation above.
					SousProg.setName(type+"-"+logique+"-1");
					SousProg.addActionListener(this);
					Absence.setName(type+"-"+logique+"-2");
					Absence.addActionListener(this);
					Presence.setName(type+"-"+logique+"-3");
					Presence.addActionListener(this);
					Confort.setName(type+"-"+logique+"-4");
					Confort.addActionListener(this);
					// Each cycle order packs mode 5 with the zero-based cycle in bits 3 and up:
					// Cycle 3 is 5 + 2*8 = 21.
					Cycle1.setName(type+"-"+logique+"-5");
					Cycle1.addActionListener(this);
					Cycle2.setName(type+"-"+logique+"-13");
					Cycle2.addActionListener(this);
					Cycle3.setName(type+"-"+logique+"-21");
					Cycle3.addActionListener(this);
					Cycle4.setName(type+"-"+logique+"-29");
					Cycle4.addActionListener(this);
					Cycle5.setName(type+"-"+logique+"-37");
					Cycle5.addActionListener(this);
					Cycle6.setName(type+"-"+logique+"-45");
					Cycle6.addActionListener(this);
					Cycle7.setName(type+"-"+logique+"-53");
					Cycle7.addActionListener(this);
					Cycle8.setName(type+"-"+logique+"-61");
					Cycle8.addActionListener(this);
					
					// Season items use logique 0, which actionPerformed treats as an all-zones
					// command, and orders 64, 128 and 192, which are the season codes 1 to 3
					// shifted into bits 6 and 7.
					Hiver.setName(type+"-0"+"-64");
					Hiver.addActionListener(this);
					Ete.setName(type+"-0"+"-128");
					Ete.addActionListener(this);
					HG.setName(type+"-0"+"-192");
					HG.addActionListener(this);
					
					popup_Dessins.add(nom);
					popup_Dessins.addSeparator();
					popup_Dessins.add(SousProg);
					popup_Dessins.add(Derogation);
					Derogation.add(Absence);
					Derogation.add(Presence);
					Derogation.add(Confort);
					Derogation.add(Cycle);
					Cycle.add(Cycle1);
					Cycle.add(Cycle2);
					Cycle.add(Cycle3);
					Cycle.add(Cycle4);
					Cycle.add(Cycle5);
					Cycle.add(Cycle6);
					Cycle.add(Cycle7);
					Cycle.add(Cycle8);
					popup_Dessins.add(ToutesZones);
					ToutesZones.add(Hiver);
					ToutesZones.add(Ete);
					ToutesZones.add(HG);
				}


				break;
				
				
			case Dessins.TYPE_SCENARIO:	// SCENARIOS
				for(fin=0; struct_inst.nom_scenario[logique-1][fin] != 0; fin++);
				nom_objet = String.valueOf(struct_inst.nom_scenario[logique-1], 0, fin);
				
				nom = new JMenuItem("Scénario n°"+logique+" ["+nom_objet+"]");
				nom.setEnabled(false);

				lancer_scenario = new JCheckBoxMenuItem("Lancer");
				
				// The Lancer item is named with ordre 1, but actionPerformed ignores the order and
				// requests the scenario number; the state only sets the check mark.
				lancer_scenario.setName(type+"-"+logique+"-1");
				lancer_scenario.addActionListener(this);
				if((value&1) == 1) lancer_scenario.setSelected(true);
				else lancer_scenario.setSelected(false);
				
				popup_Dessins.add(nom);
				popup_Dessins.addSeparator();
				popup_Dessins.add(lancer_scenario);
				
				break;
					
					
			case Dessins.TYPE_SORTIE_PRISE:	// PRISES + LUMINAIRES + CHAUFFAGE SORTIES UNIVERSELLES
			case Dessins.TYPE_SORTIE_ECLAIRAGE:
			case Dessins.TYPE_TEMOIN_SORTIE:
				for(fin=0; struct_inst.nom_aux[logique-1][fin] != 0; fin++);
				nom_objet = String.valueOf(struct_inst.nom_aux[logique-1], 0, fin);
				
				nom = new JMenuItem("Sortie Universelle n°"+logique+" ["+nom_objet+"]");
				nom.setEnabled(false);

				autoOFF = new JCheckBoxMenuItem("Auto OFF");
				autoON = new JCheckBoxMenuItem("Auto ON");
				forceeOFF = new JCheckBoxMenuItem("Forcée OFF");
				forceeON = new JCheckBoxMenuItem("Forcée ON");
				
				// Bit 0 is on or off and bit 1 forced or auto; each of the four combinations
				// checks exactly one of the four items.
				if((value&1) != 0)		// ON
				{
					if((value&2) != 0)		// Forcé
					{
						autoOFF.setSelected(false);
						autoON.setSelected(false);
						forceeOFF.setSelected(false);
						forceeON.setSelected(true);
					}
					else		// Auto
					{
						autoOFF.setSelected(false);
						autoON.setSelected(true);
						forceeOFF.setSelected(false);
						forceeON.setSelected(false);
					}
				}
				else		// OFF
				{
					if((value&2) != 0)		// Forcé
					{
						autoOFF.setSelected(false);
						autoON.setSelected(false);
						forceeOFF.setSelected(true);
						forceeON.setSelected(false);
					}
					else		// Auto
					{
						autoOFF.setSelected(true);
						autoON.setSelected(false);
						forceeOFF.setSelected(false);
						forceeON.setSelected(false);
					}
				}
				
				// actionPerformed ORs orders 1 to 4 into the output's nibble; Forcée ON on output
				// 46 sets 0x40 in modif_aux[1].
				autoOFF.setName(type+"-"+logique+"-1");
				autoOFF.addActionListener(this);
				autoON.setName(type+"-"+logique+"-2");
				autoON.addActionListener(this);
				forceeOFF.setName(type+"-"+logique+"-3");
				forceeOFF.addActionListener(this);
				forceeON.setName(type+"-"+logique+"-4");
				forceeON.addActionListener(this);
				
				popup_Dessins.add(nom);
				popup_Dessins.addSeparator();
				popup_Dessins.add(autoOFF);
				popup_Dessins.add(autoON);
				popup_Dessins.add(forceeOFF);
				popup_Dessins.add(forceeON);
				
				break;
	
				
			case Dessins.TYPE_SORTIE_CHAUFFAGE:	// CHAUFFAGE
			case Dessins.TYPE_SORTIE_CLIM:	// CLIMATISATION
				// No items are added for chauffage and clim, so their popup is empty.
				break;
				
				
			case Dessins.TYPE_SORTIE_CUMULUS:	// CUMULUS (zone)
				if((logique&0x80) != 0)		// Sortie Univ
				{
					for(fin=0; struct_inst.nom_aux[logique-129][fin] != 0; fin++);
					nom_objet = String.valueOf(struct_inst.nom_aux[logique-129], 0, fin);
					
					nom = new JMenuItem("Cumulus - Sortie Universelle n°"+(logique-128)+" ["+nom_objet+"]");
					nom.setEnabled(false);
	
					autoOFF = new JCheckBoxMenuItem("Auto OFF");
					autoON = new JCheckBoxMenuItem("Auto ON");
					forceeOFF = new JCheckBoxMenuItem("Forcée OFF");
					forceeON = new JCheckBoxMenuItem("Forcée ON");
					
					if((value&1) != 0)		// ON
					{
						if((value&2) != 0)		// Forcé
						{
							autoOFF.setSelected(false);
							autoON.setSelected(false);
							forceeOFF.setSelected(false);
							forceeON.setSelected(true);
						}
						else		// Auto
						{
							autoOFF.setSelected(false);
							autoON.setSelected(true);
							forceeOFF.setSelected(false);
							forceeON.setSelected(false);
						}
					}
					else		// OFF
					{
						if((value&2) != 0)		// Forcé
						{
							autoOFF.setSelected(false);
							autoON.setSelected(false);
							forceeOFF.setSelected(true);
							forceeON.setSelected(false);
						}
						else		// Auto
						{
							autoOFF.setSelected(true);
							autoON.setSelected(false);
							forceeOFF.setSelected(false);
							forceeON.setSelected(false);
						}
					}
					
					// These items are named with the fixed type 24 and the output number without
					// bit 7, so actionPerformed handles them in the case for 24 rather than by the
					// cumulus type.
					autoOFF.setName("24-"+(logique-128)+"-1");
					autoOFF.addActionListener(this);
					autoON.setName("24-"+(logique-128)+"-2");
					autoON.addActionListener(this);
					forceeOFF.setName("24-"+(logique-128)+"-3");
					forceeOFF.addActionListener(this);
					forceeON.setName("24-"+(logique-128)+"-4");
					forceeON.addActionListener(this);
					
					popup_Dessins.add(nom);
					popup_Dessins.addSeparator();
					popup_Dessins.add(autoOFF);
					popup_Dessins.add(autoON);
					popup_Dessins.add(forceeOFF);
					popup_Dessins.add(forceeON);
				}
				else						// Zone
				{
					for(fin=0; struct_inst.nom_cumulus[logique-1][fin] != 0; fin++);
					nom_objet = String.valueOf(struct_inst.nom_cumulus[logique-1], 0, fin);
					
					nom = new JMenuItem("Cumulus n°"+logique+" ["+nom_objet+"]");
					nom.setEnabled(false);

					deroger_ecs = new JCheckBoxMenuItem("Déroger");
					deroger_ecs.addActionListener(this);
					// The Déroger item's order follows the current state: 0 to stop when bit 2
					// shows a derogation, 1 to start one otherwise.
					if((value&4) == 4)
					{
						deroger_ecs.setSelected(true);
						deroger_ecs.setName(type+"-"+logique+"-0");
					}
					else
					{
						deroger_ecs.setSelected(false);
						deroger_ecs.setName(type+"-"+logique+"-1");
					}

					
					popup_Dessins.add(nom);
					popup_Dessins.addSeparator();
					popup_Dessins.add(deroger_ecs);
				}
				
				break;
					
					
			case Dessins.TYPE_SORTIE_PERSIENNE:	// PERSIENNES
					
				// Role 2 is a single persienne; paired ones show (role-1)/2 as their number.
				if(struct_inst.repre_48_aux[logique-1] == 2) 
				{
					for(fin=0; struct_inst.nom_aux[logique-1][fin] != 0; fin++);
					nom_objet = String.valueOf(struct_inst.nom_aux[logique-1], 0, fin);
					nom = new JMenuItem("Persienne X10 / KNX"+" - Sortie Univ. n°"+logique+" ["+nom_objet+"]");
				}
				else
				{
					for(fin=0; struct_inst.nom_aux[logique-1][fin] != 0; fin++);
					nom_objet = String.valueOf(struct_inst.nom_aux[logique-1], 0, fin);
					nom = new JMenuItem("Persienne n°"+((struct_inst.repre_48_aux[logique-1]-1)/2)+" - Sortie Univ. n°"+logique+" ["+nom_objet+"]");
				}
				nom.setEnabled(false);
				
				monter = new JCheckBoxMenuItem("En Haut");
				descendre = new JCheckBoxMenuItem("En Bas");
				
				// En Haut sends ordre 1 and En Bas ordre 0; the item for the shown state is
				// disabled.
				if((value&1) == 1)
				{
					monter.setSelected(true);
					descendre.setSelected(false);
					monter.setEnabled(false);
					descendre.setEnabled(true);
				}
				else
				{
					monter.setSelected(false);
					descendre.setSelected(true);
					monter.setEnabled(true);
					descendre.setEnabled(false);
				}
				
				monter.setName(type+"-"+logique+"-1");
				monter.addActionListener(this);
				descendre.setName(type+"-"+logique+"-0");
				descendre.addActionListener(this);
				
				popup_Dessins.add(nom);
				popup_Dessins.addSeparator();
				popup_Dessins.add(monter);
				popup_Dessins.add(descendre);
				
				
				break;
					
					
			case Dessins.TYPE_SORTIE_PORTE:		// GACHES
				
				if((logique&0x80) != 0)		// Sortie Univ
				{
					for(fin=0; struct_inst.nom_aux[logique-129][fin] != 0; fin++);
					nom_objet = String.valueOf(struct_inst.nom_aux[logique-129], 0, fin);
					
					nom = new JMenuItem("Gâche - Sortie Universelle n°"+(logique-128)+" ["+nom_objet+"]");
					nom.setEnabled(false);
	
					autoOFF = new JCheckBoxMenuItem("Auto OFF");
					autoON = new JCheckBoxMenuItem("Auto ON");
					forceeOFF = new JCheckBoxMenuItem("Forcée OFF");
					forceeON = new JCheckBoxMenuItem("Forcée ON");
					
					if((value&1) != 0)		// ON
					{
						if((value&2) != 0)		// Forcé
						{
							autoOFF.setSelected(false);
							autoON.setSelected(false);
							forceeOFF.setSelected(false);
							forceeON.setSelected(true);
						}
						else		// Auto
						{
							autoOFF.setSelected(false);
							autoON.setSelected(true);
							forceeOFF.setSelected(false);
							forceeON.setSelected(false);
						}
					}
					else		// OFF
					{
						if((value&2) != 0)		// Forcé
						{
							autoOFF.setSelected(false);
							autoON.setSelected(false);
							forceeOFF.setSelected(true);
							forceeON.setSelected(false);
						}
						else		// Auto
						{
							autoOFF.setSelected(true);
							autoON.setSelected(false);
							forceeOFF.setSelected(false);
							forceeON.setSelected(false);
						}
					}
					
					// Like the cumulus items, gâches driven by a universal output are routed by
					// type 24 and the output number without bit 7.
					autoOFF.setName("24-"+(logique-128)+"-1");
					autoOFF.addActionListener(this);
					autoON.setName("24-"+(logique-128)+"-2");
					autoON.addActionListener(this);
					forceeOFF.setName("24-"+(logique-128)+"-3");
					forceeOFF.addActionListener(this);
					forceeON.setName("24-"+(logique-128)+"-4");
					forceeON.addActionListener(this);
					
					popup_Dessins.add(nom);
					popup_Dessins.addSeparator();
					popup_Dessins.add(autoOFF);
					popup_Dessins.add(autoON);
					popup_Dessins.add(forceeOFF);
					popup_Dessins.add(forceeON);
				}
				else						// Groupe
				{
					for(fin=0; struct_inst.nom_groupe[logique-1][fin] != 0; fin++);
					nom_objet = String.valueOf(struct_inst.nom_groupe[logique-1], 0, fin);
					
					nom = new JMenuItem("Gâche n°"+logique+" ["+nom_objet+"]");
					nom.setEnabled(false);
	
					ouvrir = new JCheckBoxMenuItem("Ouvrir");
					
					// Ouvrir is named with ordre 1; actionPerformed sets the gâche bit whatever
					// the order.
					ouvrir.setName(type+"-"+logique+"-1");
					ouvrir.addActionListener(this);
					if((value&1) == 1) ouvrir.setSelected(true);
					else ouvrir.setSelected(false);
					
					popup_Dessins.add(nom);
					popup_Dessins.addSeparator();
					popup_Dessins.add(ouvrir);
				}
				
				break;
					
					
			case Dessins.TYPE_WEBCAM:
				
				nom = new JMenuItem("Camera n°"+logique);
				nom.setEnabled(false);
				
				JMenuItem afficher = new JMenuItem("Afficher cette caméra");
				
				afficher.setName(type+"-"+logique+"-1");
				afficher.addActionListener(this);
				// The item is enabled only when the applet's Webcam tab is enabled, the same test
				// AfficherWebcam makes.
				afficher.setEnabled(applet.panneau_onglets.isEnabledAt(Easy_control_web_applet.ONGLET_WEBCAM));
				
				popup_Dessins.add(nom);
				popup_Dessins.addSeparator();
				popup_Dessins.add(afficher);
				
				break;
					
			default:
				break;
		}
	
		return popup_Dessins;
	}
	
	
	
	// Traitement des évenements :
	
	public void stateChanged(ChangeEvent e)
	{
		// Events are ignored while no screens are loaded, which covers the tab removal in
		// ResetDessins and the first tab added by AjouterEcran.
		if(e.getSource() == onglets_Dessins_Zone && nbre_ecrans > 0)
		{
			ChangerEcran(); 
		}
	}
	

	public void actionPerformed(ActionEvent event)
	{
		// Handles two kinds of source: the webcam close button, and popup items whose names carry
		// "type-logique-ordre". Each popup order ORs bits into a struct_exploi request field,
		// except zone derogations and the season, which assign the value.
		int type, logique, ordre;
		
		if(event.getSource() == Btn_Webcam_Fermer)
		{
			// Closing stops and drops the camera and gives drawing refresh back to the refresh
			// thread.
			Pnl_Webcam.setVisible(false);
			webcam.stop();
			Pnl_Webcam.remove(webcam);
			webcam = null;
			applet.thread_rafraich.autorisation_rafraich_dessins = true;
		}
		else
		{		
			// The name is split at the first and last '-': "6-0-64" gives type 6, logique 0 and
			// ordre 64.
			String name = ((JComponent)event.getSource()).getName();
			type = Integer.parseInt(name.substring(0, name.indexOf("-")));
			logique = Integer.parseInt(name.substring(name.indexOf("-")+1, name.lastIndexOf("-")));
			ordre = Integer.parseInt(name.substring(name.lastIndexOf("-")+1));
			
			switch(type)
			{
				case Dessins.TYPE_RECTANGLE:		// Groupes Quotidiens
				case Dessins.TYPE_ELLIPSE:		// Groupes Hebdomadaires
				case Dessins.TYPE_TRAIT:		// Grps Hebdo 2 Directions
					// ordre 1 sets the group's bit in the surveillance request, and any other
					// order sets its bit in the opposite request; group 3 uses bit 2.
					if(ordre == 1) struct_exploi.modif_grp_en_surv |= (1 << (logique-1));
					else struct_exploi.modif_grp_hr_surv |= (1 << (logique-1));
					comm.mode_normal_ack_ecran = 3;
					break;
					
				case Dessins.TYPE_SONDE_T:	// Régulations (zone)
					// Logique 0 marks the season command built for all zones.
					// The season takes bits 6 and 7 and keeps a scenario request pending in bits 0 to 5.
					if(logique != 0) struct_exploi.modif_derog[logique-1] = (byte)ordre;
					else struct_exploi.modif_mode_scenar = (byte)((struct_exploi.modif_mode_scenar&63) | ordre);	// Cde Mode Hiver/Eté/H-G
					comm.mode_normal_ack_ecran = 3;
					break;
					
				case Dessins.TYPE_SCENARIO:	// SCENARIOS
					struct_exploi.modif_mode_scenar |= (logique&63);
					comm.mode_normal_ack_ecran = 3;
					break;
						
						
				case Dessins.TYPE_SORTIE_PRISE:	// PRISES + LUMINAIRES + CHAUFFAGE SORTIES UNIVERSELLES
				case Dessins.TYPE_SORTIE_ECLAIRAGE:
				case Dessins.TYPE_TEMOIN_SORTIE:
					// Orders 1 to 4 go to the low nibble for odd outputs and to the high nibble
					// for even ones.
					int indice = (48-logique)/2;													// indice correspondant au groupe de 2 modes auxiliaires concernés
					if(((logique)&1) != 0)									// SI le n° univ est IMPAIR
					{
						struct_exploi.modif_aux[indice] |= ordre;						// ou bien 0x1 ou bien 0x2
					}
					else			// SINON (n° univ est PAIR)
					{
						struct_exploi.modif_aux[indice] |= (ordre<<4);					// ou bien 0x10 ou bien 0x20
					}
					comm.mode_normal_ack_ecran = 4;				
					break;
					
					
				case Dessins.TYPE_SORTIE_CUMULUS:	// CUMULUS (zone)
					// Cumulus n uses bit n-1 to start a derogation and bit n+3 to stop it, so
					// cumulus 2 gives 0x02 or 0x20.
					if(ordre == 1) struct_exploi.modif_derog_ECS |= (1<<(logique-1)); // on commande au cumulus de déroger
					else struct_exploi.modif_derog_ECS |= (16<<(logique-1)); // on commande au cumulus de ne plus déroger
					comm.mode_normal_ack_ecran = 3;
					
					break;
				
					
				case Dessins.TYPE_SORTIE_PERSIENNE:	// PERSIENNES
					// Same requests as ClicSurDessin, but chosen by the menu order instead of the
					// shown state: ordre 1 writes 2 or 0x20 on this output.
					indice = (48-logique)/2;													// indice correspondant au groupe de 2 modes auxiliaires concernés
					
					if(ordre == 1)		// On demande à rendre cette persienne Active -> ON IMPULSIONNE l'autre persienne du meme groupe
					{
						if(((logique)&1) != 0) struct_exploi.modif_aux[indice] |= 2;		// demande d'extinction
						else struct_exploi.modif_aux[indice] |= 0x20;	// demande d'extinction
						comm.mode_normal_ack_ecran = 4;
					}
					else	// On demande à rendre cette persienne Inactive -> ON IMPULSIONNE cette persienne
					{				
						if(struct_inst.repre_48_aux[logique-1] != 2)	/* Si le n° de persienne est >=2 (prochain arrêt) -> on repère le n° de sortie impaire de ce groupe */
						{
							int num_persienne = struct_inst.repre_48_aux[logique-1];		// n° de persienne
							// k stays 50 until the output with the next role up is found, and then
							// holds that output's one-based number.
							int k = 50, l = 0;
							for( ; k==50; l++)
							{
								if(struct_inst.repre_48_aux[l] == (num_persienne+1))		// SI le repère48 vaut la prochaine persienne
								{
									k = l+1;		// on récupère le numéro univ de cette persienne
								}
							}
							
							if(((k)&1) != 0) struct_exploi.modif_aux[(48-k)/2] |= 1;				// demande d'allumage
							else struct_exploi.modif_aux[(48-k)/2] |= 0x10;				// demande d'allumage
						}
						else							// SINON (si le n° de persienne Haute Priorité est = 2 (arrêt immédiat))
						{
							if(((logique)&1) != 0) struct_exploi.modif_aux[indice] |= 1;		// demande d'allumage
							else struct_exploi.modif_aux[indice] |= 0x10;					// demande d'allumage
						}
						comm.mode_normal_ack_ecran = 4;
					}
					
					break;
					
					
				case Dessins.TYPE_SORTIE_PORTE:	// GACHES
					// The order is ignored: any item for a plain gâche sets its bit.
					struct_exploi.modif_gache |= 1 << (logique-1);
					comm.mode_normal_ack_ecran = 3;
					
					break;
					
					
				case Dessins.TYPE_WEBCAM:	// CAMERA
				
					AfficherWebcam(logique-1);
					
					break;
				
				default :
					break;
			}
		}
	}

	public void mouseClicked(MouseEvent event)
	{	
		// Recovers the object from the icon's "type-index" name on the current screen, and objects
		// numbered 0 ignore clicks. The right button opens the popup at the pointer; any other
		// button acts directly through ClicSurDessin.
		String name = ((JComponentForPaint)event.getSource()).getName();
		int type = Integer.parseInt(name.substring(0, name.indexOf('-')));
		int numero = Integer.parseInt(name.substring(name.indexOf('-')+1));
		
		if(objets[ecran_en_cours][type][numero].getLogique() != 0)
		{
			if(event.getButton() == MouseEvent.BUTTON3) getPopup_Dessins(ecran_en_cours, type, numero).show(event.getComponent(), event.getX(), event.getY());
			else ClicSurDessin(ecran_en_cours, type, numero);
		}
	}

	public void mouseEntered(MouseEvent event)
	{
		// Shows the infos for the icon under the pointer, found from the same name.
		String name = ((JComponentForPaint)event.getSource()).getName();
		int type = Integer.parseInt(name.substring(0, name.indexOf('-')));
		int numero = Integer.parseInt(name.substring(name.indexOf('-')+1));

		AfficherInfos(ecran_en_cours, type, numero);
	}
	
	public void mouseExited(MouseEvent event)
	{
		// Clears both the label and the hover record.
		CacherInfos();
	}

	public void mousePressed(MouseEvent event){}
	public void mouseReleased(MouseEvent event){}
	
	
	private JPanel pnl_Legende = null;
	private JLabel pers_bas = null;
	private JLabel pers_haute = null;
	private JLabel groupe_en = null;
	private JLabel groupe_hors = null;
	private JLabel antigaspi = null;
	private JLabel deleste = null;
	private JLabel pers = null;
	private JLabel groupes = null;
	private JLabel ch_cl = null;
	/**
	 * This method initializes pnl_Legende	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnl_Legende()
	{
		if (pnl_Legende == null)
		{
			// Builds a fixed legend at absolute positions: six labels carry an icon loaded from
			// the classpath, and the three headings have text only.
			ch_cl = new JLabel();
			ch_cl.setBounds(new Rectangle(15, 145, 230, 17));
			groupes = new JLabel();
			groupes.setBounds(new Rectangle(15, 75, 230, 17));
			pers = new JLabel();
			pers.setBounds(new Rectangle(15, 10, 230, 17));
			deleste = new JLabel();
			deleste.setBounds(new Rectangle(15, 185, 230, 17));
			antigaspi = new JLabel();
			antigaspi.setBounds(new Rectangle(15, 165, 230, 17));
			groupe_hors = new JLabel();
			groupe_hors.setBounds(new Rectangle(15, 115, 230, 17));
			groupe_en = new JLabel();
			groupe_en.setBounds(new Rectangle(15, 95, 230, 17));
			pers_haute = new JLabel();
			pers_haute.setBounds(new Rectangle(15, 30, 230, 17));
			pers_bas = new JLabel();
			pers_bas.setBounds(new Rectangle(15, 50, 230, 17));

			deleste.setIcon(new ImageIcon(getClass().getResource("/icones_ecrans/Legende/Deleste.png")));
			antigaspi.setIcon(new ImageIcon(getClass().getResource("/icones_ecrans/Legende/AntiGaspi.png")));
			groupe_hors.setIcon(new ImageIcon(getClass().getResource("/icones_ecrans/Legende/Groupe_Hors.png")));
			groupe_en.setIcon(new ImageIcon(getClass().getResource("/icones_ecrans/Legende/Groupe_En.png")));
			pers_haute.setIcon(new ImageIcon(getClass().getResource("/icones_ecrans/Legende/Persienne_Haut.png")));
			pers_bas.setIcon(new ImageIcon(getClass().getResource("/icones_ecrans/Legende/Persienne_Bas.png")));

			deleste.setText(": Délestée");
			antigaspi.setText(": Anti-Gaspillage");
			groupe_hors.setText(": Hors Surveillance");
			groupe_en.setText(": En Surveillance");
			pers_haute.setText(": Haut");
			pers_bas.setText(": Bas");
			

			deleste.setFont(new Font("Dialog", Font.PLAIN, 12));
			antigaspi.setFont(new Font("Dialog", Font.PLAIN, 12));
			groupe_hors.setFont(new Font("Dialog", Font.PLAIN, 12));
			groupe_en.setFont(new Font("Dialog", Font.PLAIN, 12));
			pers_haute.setFont(new Font("Dialog", Font.PLAIN, 12));
			pers_bas.setFont(new Font("Dialog", Font.PLAIN, 12));
			pers.setText("Persiennes :");
			pers.setFont(new Font("Dialog", Font.PLAIN, 12));
			groupes.setText("Groupes :");
			groupes.setFont(new Font("Dialog", Font.PLAIN, 12));
			ch_cl.setText("Chauffage/Climatisation :");
			ch_cl.setFont(new Font("Dialog", Font.PLAIN, 12));
			pnl_Legende = new JPanel();
			pnl_Legende.setLayout(null);
			// Placed under the info label, in the same right-hand column.
			pnl_Legende.setBounds(new Rectangle(706, 184, 255, 222));
			pnl_Legende.setBackground(new Color(200, 221, 242));
			
			pnl_Legende.add(pers_bas, null);
			pnl_Legende.add(pers_haute, null);
			pnl_Legende.add(groupe_en, null);
			pnl_Legende.add(groupe_hors, null);
			pnl_Legende.add(antigaspi, null);
			pnl_Legende.add(deleste, null);
			pnl_Legende.add(pers, null);
			pnl_Legende.add(groupes, null);
			pnl_Legende.add(ch_cl, null);
		}
		return pnl_Legende;
	}
	
	
	
	// Fonction d'affichage de décimales d'une valeur numérique :
	
	private String format_value(float value, int nbre_decimale)
	{
		if(nbre_decimale > 0)
		{
			// Rounds to nbre_decimale decimals, all written, with a comma: 21.05 with 2 decimals
			// gives "21,05" and -0.5 gives "-0,50". With 0 decimals the value is truncated toward
			// zero.
			return String.format(Locale.ROOT, "%."+nbre_decimale+"f", value).replace('.', ',');
		}
		else
		{
			// With 0 or fewer decimals, the value is cast to int, so 21.9 gives "21" and -0.5
			// gives "0".
			return ""+(int)value;
		}
	}
	
	
	
	// Fonction d'affichage d'une webcam dans l'onglet dessins :
	
	private JCamera webcam = null;
	
	private void AfficherWebcam(int numero)
	{
		// Opens camera numero (zero-based) in the webcam panel over the drawing area. Its webcam
		// bytes hold the address and ports as unsigned big-endian values, and webcam_acces holds
		// two zero-terminated entries per camera: the user at 2*numero and the password at
		// 2*numero+1.
		int i;
		String ip, acces_user, acces_mdp;
		int port;

		// Nothing is shown unless the applet's Webcam tab is enabled.
		if(applet.panneau_onglets.isEnabledAt(Easy_control_web_applet.ONGLET_WEBCAM))
		{
			Pnl_Webcam.setVisible(true);

			if(onglet_webcam.UtiliserIPLocale())
			{
				// Local mode builds the address from bytes 1 to 4 and the port from bytes 5 and 6.
				// &0xFF makes each byte unsigned, so bytes 0x1F and 0x90 give port 31*256+144 =
				// 8080.
				ip =	(struct_inst.webcam[numero][1]&0xFF)+"."+(struct_inst.webcam[numero][2]&0xFF)+"."
						+(struct_inst.webcam[numero][3]&0xFF)+"."+(struct_inst.webcam[numero][4]&0xFF);
				port = ((struct_inst.webcam[numero][5]&0xFF)*256)+(struct_inst.webcam[numero][6]&0xFF);
			}
			else
			{
				// Otherwise the applet's own address is used, with the port from bytes 7 and 8.
				ip = applet.adresse_IP;
				port = ((struct_inst.webcam[numero][7]&0xFF)*256)+(struct_inst.webcam[numero][8]&0xFF);
			}
			
			// Récupération du login et du mdp
			for(i=0; struct_inst.webcam_acces[2*numero][i] != 0; i++);
			acces_user = String.valueOf(struct_inst.webcam_acces[2*numero], 0, i);
			for(i=0; struct_inst.webcam_acces[2*numero+1][i] != 0; i++);
			acces_mdp = String.valueOf(struct_inst.webcam_acces[2*numero+1], 0, i);

			// A camera already shown is stopped and replaced.
			if(webcam != null)
			{
				webcam.stop();
				Pnl_Webcam.remove(webcam);
			}
			// The two halves of byte 0 are passed as separate arguments, high nibble first.
			webcam = new JCamera(ip, port, ((struct_inst.webcam[numero][0]&0xF0)>>4), (struct_inst.webcam[numero][0]&0x0F),
					new Dimension(640, 480), new Dimension(500, 420), true, acces_user, acces_mdp);	// dim. du panneau et dim. d'affichage
			
			// The camera runs on its own thread until the close button stops it or another camera
			// replaces it.
			new Thread(webcam).start();
			webcam.setLocation(145, 2);
			Pnl_Webcam.add(webcam);
			// Drawing refresh is turned off while a camera is shown, and the close button turns it
			// back on.
			applet.thread_rafraich.autorisation_rafraich_dessins = false;
		}
	}
}
