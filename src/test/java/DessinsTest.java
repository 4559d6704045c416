/*
 * Drives the applet's Dessins tab against a fresh Banc, which is opened before each test and
 * closed after it. Helpers read the main panel's component tree: one counts the drawings shown,
 * one finds the tabbed pane of screens, and one selects a screen. Each test either writes state
 * into the centrale's StructExploi under its lock, or clicks and picks menu items on an object. It
 * then checks the object's hover text through banc.affiche and the centrale's output values
 * through banc.sortie.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.concurrent.Callable;

import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * L'onglet Dessins de l'applet démarrée sur la centrale de remplacement et son installation
 * d'exemple (stubs/installation.txt).
 */
public class DessinsTest
{
	/**
	 * A new Banc per test, so state written into the centrale or changed by clicks never carries
	 * over to the next test.
	 */
	private Banc banc;
	
	@Before
	public void demarrer() throws Exception { banc = new Banc(); }
	
	@After
	public void arreter() throws Exception { banc.fermer(); }
	
	private int dessins_affiches() throws Exception
	{
		// Counts every child of the container holding the first JComponentForPaint found under the
		// main panel, not only the JComponentForPaint children; the tests expect 35 for screen 0
		// and 9 for screen 1.
		return Banc.edt(new Callable<Integer>(){public Integer call(){
			return ((Container)Banc.chercher_type(banc.applet.onglet_dessins.getPnl_Dessins_PanneauPrincipal(), JComponentForPaint.class).getParent()).getComponentCount();
		}});
	}
	
	/**
	 * Returns the first JTabbedPane found under the main panel; unlike the other helpers, it is
	 * called directly rather than inside Banc.edt.
	 */
	private JTabbedPane ecrans() { return (JTabbedPane)Banc.chercher_type(banc.applet.onglet_dessins.getPnl_Dessins_PanneauPrincipal(), JTabbedPane.class); }
	
	private void ecran(final int index) throws Exception
	{
		Banc.edt(new Runnable(){public void run(){ecrans().setSelectedIndex(index);}});
	}
	
	@Test
	public void les_ecrans_sont_dessines_et_leur_onglet_affiche_chacun() throws Exception
	{
		// Screen titles come from the installation's screen records, separate from the group name
		// "Rez-de-chaussée" checked in the hover text later.
		assertEquals("1: Rez-chaussée", ecrans().getTitleAt(0));
		assertEquals("2: Etage", ecrans().getTitleAt(1));
		assertEquals(35, dessins_affiches());
		
		ecran(1);
		assertEquals(9, dessins_affiches());
		assertTrue(banc.infos("18-0").contains("[Lampe chambre]"));
		
		// Going back to screen 0 must give 35 again, so a screen switch neither keeps nor loses
		// drawings.
		ecran(0);
		assertEquals(35, dessins_affiches());
	}
	
	@Test
	public void les_objets_suivent_l_etat_de_la_centrale_pour_chaque_type() throws Exception
	{
		// Centrale.dialoguer takes the same monitor while it answers each request, so no state
		// reply can be sent with only some of these writes done.
		synchronized(banc.centrale)
		{
			StructExploi e = banc.centrale.exploi;
			e.etat[1][0] = 0;							// groupe 1
			e.etat[2][0] = 1;							// boucle 1
			// Value 3 sets bits 0 and 1, which is why both 5-0 and 6-0 are expected to show
			// auto-protection below.
			e.A_P_boucle[3] = 3;						// boucles 1 et 2 en auto-protection
			e.etat[3][0] = 1;							// entrée technique 1
			e.etat[4][0] = 3; e.mesure[4][0] = -0.5f;	// UV
			e.etat[5][0] = 90; e.mesure[5][0] = 200;	// anémomètre
			e.etat[6][0] = 2; e.mesure[6][0] = 40.05f;	// cellule crépusculaire
			e.etat[7][0] = 12; e.mesure[7][0] = 23.5f;	// sonde de zone 1
			e.etat[8][0] = 1;							// scénario 1
			// In Centrale.sortie, output n takes 2 bits of aux[11-(n-1)/4] at shift 2*((n-1)%4);
			// output 1 is bits 0-1 of aux[11], and value 1 sets its ON bit.
			e.aux[11] = 1;								// sortie 1
			e.etat[10][0] = 1;							// gâche 1
			e.etat[11][0] = 4;							// cumulus 1
			e.etat[12][0] = 2;							// chauffage zone 1
			e.etat[13][1] = 4;							// climatisation zone 2
		}
		assertTrue(banc.affiche("1-1", "Hors Surveillance"));
		assertTrue(banc.affiche("5-0", "Ouverte"));
		assertTrue(banc.affiche("5-0", "Auto-Protection : Ouverte"));
		assertTrue(banc.affiche("6-0", "Auto-Protection : Ouverte"));
		assertTrue(banc.affiche("7-0", "Seuil : Atteint"));
		// The UV value -0.5 is shown with a decimal comma as "-0,50", while the temperature below
		// shows "23.5" with a point, so number formatting differs by object type.
		assertTrue(banc.affiche("13-0", "Valeur : -0,50"));
		// A measure of 200 is shown as 20.0km/h, so the speed is displayed as a tenth of the
		// stored value.
		assertTrue(banc.affiche("12-0", "Direction : 90°<br> - Vitesse : 20.0km/h"));
		assertTrue(banc.affiche("14-0", "Obscurité : 40,05%<br> - Seuil 1 : Non atteint<br> - Seuil 2 : Atteint"));
		assertTrue(banc.affiche("10-0", "Température : 23.5°C"));
		assertTrue(banc.affiche("10-0", "Régulation : Confort"));
		assertTrue(banc.affiche("16-0", "Etat : ON"));
		assertTrue(banc.affiche("17-0", "Etat : ON"));
		assertTrue(banc.affiche("23-0", "Etat : Ouverte"));
		assertTrue(banc.affiche("21-0", "Dérogé"));
		assertTrue(banc.affiche("19-0", "Délesté"));
		assertTrue(banc.affiche("20-0", "Anti-gaspi"));
	}
	
	@Test
	public void le_pointage_affiche_les_noms_de_l_installation_et_l_etat() throws Exception
	{
		// Hover text is the element's number, its installation name in brackets, an empty line,
		// then its state.
		assertTrue(banc.affiche("1-1", "Groupe n°1 [Rez-de-chaussée]<br><br>Etat : En Surveillance"));
		assertTrue(banc.affiche("10-2", "Entrée Aut/Tech n°4 [Temp. cave]<br><br>Etat : <br> - Température : 12.5°C"));
		assertTrue(banc.affiche("10-0", "Sonde zone n°1 [Salon]"));
		assertTrue(banc.affiche("10-0", "Consigne : Sous Programmation"));
		assertTrue(banc.affiche("19-1", "Sortie Universelle n°7 [Radiateur bureau]<br><br>Etat : <br>- Auto ON"));
		assertTrue(banc.affiche("21-0", "Cumulus n°1 [Cumulus garage]<br><br>Etat : <br>- ON"));
		assertTrue(banc.affiche("22-0", "Persienne n°1<br>Sortie Universelle n°5 [Volet salon haut]"));
		assertTrue(banc.affiche("16-1", "Scénario n°2 [Nuit]<br><br>Etat : OFF"));
		
		// La souris quitte l'objet : l'information s'efface
		Banc.edt(new Runnable(){public void run(){
			// Sends MOUSE_EXITED straight to the object; the next check takes the first JLabel
			// under the panel as the information label.
			banc.objet("16-1").dispatchEvent(new java.awt.event.MouseEvent(banc.objet("16-1"), java.awt.event.MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
		}});
		assertEquals("", Banc.edt(new Callable<String>(){public String call(){
			return ((javax.swing.JLabel)Banc.chercher_type(banc.applet.onglet_dessins.getPnl_Dessins_PanneauPrincipal(), javax.swing.JLabel.class)).getText();
		}}));
	}
	
	@Test
	public void un_clic_commande_la_centrale_puis_l_ecran() throws Exception
	{
		// Sortie universelle : bascule
		banc.clic("17-0");
		assertTrue(banc.affiche("17-0", "Etat : ON"));
		// After one click, output 1 reads 1 (Auto ON), and a second click returns it to 0.
		assertEquals(1, banc.sortie(1));
		banc.clic("17-0");
		assertTrue(banc.affiche("17-0", "Etat : OFF"));
		assertEquals(0, banc.sortie(1));
		
		// Scénario
		banc.clic("16-0");
		assertTrue(banc.affiche("16-0", "Etat : ON"));
		
		// Persienne par paire (sorties 5 et 6) : monter, puis descendre
		banc.clic("22-0");
		assertTrue(banc.affiche("22-0", "Etat : Ouverte"));
		assertEquals(1, banc.sortie(5));
		assertEquals(0, banc.sortie(6));
		// La même persienne sur l'écran 2 suit aussi
		ecran(1);
		assertTrue(banc.affiche("22-0", "Etat : Ouverte"));
		ecran(0);
		banc.clic("22-0");
		assertTrue(banc.affiche("22-0", "Etat : Fermée"));
		assertEquals(0, banc.sortie(5));
		assertEquals(1, banc.sortie(6));
		// L'autre sortie de la paire (repère 4) dans un autre octet : la sortie 8
		synchronized(banc.centrale) { banc.centrale.inst.repre_48_aux[5] = 0; banc.centrale.inst.repre_48_aux[7] = 4; }
		Banc.edt(new Runnable(){public void run(){banc.applet.struct_inst.repre_48_aux[5] = 0; banc.applet.struct_inst.repre_48_aux[7] = 4;}});
		banc.clic("22-0");
		assertTrue(banc.affiche("22-0", "Etat : Ouverte"));
		banc.clic("22-0");
		assertTrue(banc.affiche("22-0", "Etat : Fermée"));
		assertEquals(1, banc.sortie(8));
		
		// Persienne seule (sortie 3)
		banc.clic("22-1");
		assertTrue(banc.affiche("22-1", "Etat : Ouverte"));
		
		// Gâche de groupe, puis gâche sur la sortie 9
		banc.clic("23-0");
		assertTrue(banc.affiche("23-0", "Etat : Ouverte"));
		// 23-1 is a strike on output 9; a click gives output 9 the value 1 (Auto ON).
		banc.clic("23-1");
		assertTrue(banc.affiche("23-1", "Auto ON"));
		assertEquals(1, banc.sortie(9));
	}
	
	@Test
	public void les_menus_des_groupes_zones_et_persiennes_commandent_la_centrale() throws Exception
	{
		// Le menu propose ce que l'état affiché permet : on attend le premier état lu
		assertTrue(banc.affiche("1-1", "En Surveillance"));
		banc.menu("1-1", "Hors Surveillance");
		assertTrue(banc.affiche("1-1", "Hors Surveillance"));
		banc.menu("1-1", "En Surveillance");
		assertTrue(banc.affiche("1-1", "En Surveillance"));
		
		// Each derogation choice must appear as its own "Consigne" text before the next one is
		// sent.
		String[][] derogations = {{"Absence", "Consigne : Absence"}, {"Présence", "Consigne : Présence"}, {"Confort", "Consigne : Confort"}, {"Cycle 3", "Consigne : Cycle 3"}, {"Sous-Programmation", "Consigne : Sous Programmation"}};
		for(String[] d : derogations)
		{
			banc.menu("10-0", d[0]);
			assertTrue(d[0], banc.affiche("10-0", d[1]));
		}
		// The stub stores the received derogation byte as is, so the last choice,
		// Sous-Programmation, is sent for zone 1 as value 1.
		assertEquals(1, banc.centrale(new Callable<Integer>(){public Integer call(){return (int)banc.centrale.exploi.derogation[0];}}));
		
		// The stub writes the season into bits 2-3 of general[0], with 1 hiver, 2 été and 3
		// hors-gel; the check reads the applet's own copy until it matches.
		int[] saisons = {2, 3, 1};
		String[] commandes = {"Eté", "Hors-Gel", "Hiver"};
		for(int i=0; i<3; i++)
		{
			banc.menu("10-0", commandes[i]);
			final int saison = saisons[i];
			assertTrue(commandes[i], Banc.attendre(new Callable<Boolean>(){public Boolean call(){return ((banc.applet.struct_exploi.general[0]&0xC)>>2) == saison;}}));
		}
		
		banc.menu("22-0", "En Haut");
		assertTrue(banc.affiche("22-0", "Etat : Ouverte"));
		banc.menu("22-0", "En Bas");
		assertTrue(banc.affiche("22-0", "Etat : Fermée"));
		// Choosing En Bas turns on output 6, the partner of output 5.
		assertEquals(1, banc.sortie(6));
		
		banc.menu("23-0", "Ouvrir");
		assertTrue(banc.affiche("23-0", "Etat : Ouverte"));
		
		banc.menu("16-1", "Lancer");
		assertTrue(banc.affiche("16-1", "Etat : ON"));
	}
	
	@Test
	public void les_menus_des_sorties_et_cumulus_commandent_la_centrale() throws Exception
	{
		// The stub maps menu codes 1 to 4 onto output values 0 to 3; ON is shown when bit 0 is set
		// (values 1 and 3). Auto OFF comes last, so output 1 ends at 0.
		String[][] modes = {{"Auto ON", "1"}, {"Forcée OFF", "2"}, {"Forcée ON", "3"}, {"Auto OFF", "0"}};
		for(String[] m : modes)
		{
			banc.menu("17-0", m[0]);
			assertTrue(m[0], banc.affiche("17-0", m[1].equals("0") || m[1].equals("2") ? "Etat : OFF" : "Etat : ON"));
			assertEquals(m[0], Integer.parseInt(m[1]), banc.sortie(1));
		}
		
		// Cumulus de zone : dérogation, puis fin de dérogation
		banc.menu("21-0", "Déroger");
		assertTrue(banc.affiche("21-0", "Dérogé"));
		// Choosing Déroger a second time ends the derogation; the stub sets it with bit 4 of
		// etat[11] and clears it with the high nibble of its request byte.
		banc.menu("21-0", "Déroger");
		// The trailing '<' requires markup directly after "ON", so no text may follow it.
		assertTrue(banc.affiche("21-0", "Etat : <br>- ON<"));
		
		// Cumulus et gâche sur des sorties universelles (8 et 9)
		banc.menu("21-1", "Forcée ON");
		assertTrue(banc.affiche("21-1", "Forcée ON"));
		// The cumulus on output 8 reads 3 (Forcée ON), and the strike on output 9 below reads 2
		// (Forcée OFF).
		assertEquals(3, banc.sortie(8));
		banc.menu("23-1", "Forcée OFF");
		assertTrue(banc.affiche("23-1", "Forcée OFF"));
		assertEquals(2, banc.sortie(9));
	}
}
