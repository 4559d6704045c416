/*
 * Checks Communication against a substitute centrale loaded from stubs/installation.txt. Each test
 * starts it on port 0, serves it on its own thread and connects to the port that centrale.port()
 * reports. The tests read the installation and compare its screens, names and camera records with
 * the file, send every kind of request and check that the next state reflects them, and open the
 * applet on a stopped centrale to check the error dialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * La liaison avec la centrale : lecture de l'installation, envoi des demandes et lecture de l'état.
 */
public class CommunicationTest
{
	private Centrale centrale;
	private StructInst inst = new StructInst();
	private StructExploi exploi = new StructExploi();
	/**
	 * JUnit builds a new test instance for each method, so every test starts from empty structures
	 * and a fresh Communication.
	 */
	private Communication comm = new Communication(inst, exploi);
	
	@Before
	public void demarrer() throws Exception
	{
		centrale = new Centrale("stubs/installation.txt", 0);
		// servir runs on its own thread so the test thread stays free to connect.
		new Thread(new Runnable(){public void run(){centrale.servir();}}).start();
		comm.connecter("127.0.0.1", centrale.port());
	}
	
	@After
	public void arreter()
	{
		comm.deconnecter();
		centrale.arreter();
	}
	
	/**
	 * Drops every NUL, so a name padded with zeros compares equal to its text.
	 */
	private static String nom(char[] nom) { return new String(nom).replace("\0", ""); }
	
	@Test
	public void l_installation_lue_donne_les_ecrans_objets_et_noms_du_fichier() throws Exception
	{
		final Onglet_dessins dessins = new Onglet_dessins(inst, exploi, comm, null, null);
		JTabbedPane ecrans = Banc.edt(new Callable<JTabbedPane>(){public JTabbedPane call() throws Exception{
			JTabbedPane ecrans = (JTabbedPane)Banc.chercher_type(dessins.getPnl_Dessins_PanneauPrincipal(), JTabbedPane.class);
			// Runs on the Swing thread because lire_installation builds screens and objects
			// through onglet_dessins.
			comm.lire_installation(dessins);
			ecrans.setSelectedIndex(1);
			return ecrans;
		}});
		
		assertEquals(2, ecrans.getTabCount());
		assertEquals("2: Etage", ecrans.getTitleAt(1));
		// L'écran 2 : ses 9 objets, dont la caméra 2 et le texte
		assertEquals(9, Banc.chercher_type(dessins.getPnl_Dessins_PanneauPrincipal(), JComponentForPaint.class).getParent().getComponentCount());
		assertTrue(Banc.chercher(dessins.getPnl_Dessins_PanneauPrincipal(), "31-0") != null);
		assertTrue(Banc.chercher(dessins.getPnl_Dessins_PanneauPrincipal(), "4-0") != null);
		
		assertEquals("Rez-de-chaussée", nom(inst.nom_groupe[0]));
		assertEquals("Porte entrée", nom(inst.nom_bc[0]));
		assertEquals("Sonnette", nom(inst.nom_tech[5]));
		assertEquals("Chambre", nom(inst.nom_temp[2]));
		assertEquals("Cumulus garage", nom(inst.nom_cumulus[0]));
		assertEquals("Volet salon haut", nom(inst.nom_aux[4]));
		assertEquals("Nuit", nom(inst.nom_scenario[1]));
		assertEquals("admin", nom(inst.webcam_acces[0]));
		assertEquals("secret", nom(inst.webcam_acces[1]));
		assertEquals(4, inst.repre_48_aux[5]);
		assertEquals(127, inst.ip_centrale[0]);
		// Caméra 2 : canal 2, compression 3, ports 18082 et 18092, sortie 11
		assertEquals(0x23, inst.webcam[1][0]);
		// Ports are big-endian byte pairs, masked with 0xFF to undo the byte sign. For example,
		// 18082 is 70*256+162; unmasked, 162 would read as -94 and give 17826.
		assertEquals(18082, (inst.webcam[1][5]&0xFF)*256 + (inst.webcam[1][6]&0xFF));
		assertEquals(18092, (inst.webcam[1][7]&0xFF)*256 + (inst.webcam[1][8]&0xFF));
		assertEquals(11, inst.webcam[1][9]);
	}
	
	@Test
	public void chaque_demande_atteint_la_centrale_et_revient_dans_l_etat_suivant() throws Exception
	{
		// mode_normal_ack_ecran is still 0, so this exchange sends only 'E' and reads the initial
		// state.
		comm.echanger();
		assertEquals(1, exploi.etat[1][0]);
		assertEquals(21.5f, exploi.mesure[7][0], 0);
		assertEquals(1250, inst.stat_jour[1]);
		
		// Les demandes, posées comme les onglets les posent
		exploi.modif_grp_hr_surv |= 1;
		exploi.modif_grp_en_surv |= 1 << 1;
		exploi.modif_gache |= 1;
		exploi.modif_derog[1] = 21;
		exploi.modif_mode_scenar = (byte)128;
		exploi.modif_mode_scenar |= 2;
		exploi.modif_derog_ECS |= 1;
		exploi.modif_aux[23] |= 2;				// sortie 1 : Auto ON
		exploi.modif_aux[22] |= 4 << 4;			// sortie 4 : Forcée ON
		exploi.modif_aux[21] |= 1;				// sortie 5, persienne de repère 3
		exploi.raz_stat_ch |= 1;
		exploi.raz_stat_ecs |= 1;
		exploi.raz_stat_aux[5] |= 1;			// sortie 1
		// Any nonzero value makes echanger send 'M' and the requests before 'E'.
		comm.mode_normal_ack_ecran = 4;
		comm.echanger();
		
		assertEquals(0, comm.mode_normal_ack_ecran);
		assertEquals(0, exploi.etat[1][0]);
		assertEquals(1, exploi.etat[1][1]);
		assertEquals(1, exploi.etat[10][0]);
		assertEquals(21, exploi.derogation[1]);
		// The season is in bits 2-3 of general, and 2 means summer.
		assertEquals(2, (exploi.general[0]&0xC)>>2);
		assertEquals(1, exploi.etat[8][1]);
		assertEquals(5, exploi.etat[11][0]);
		assertEquals(1, exploi.aux[11]&3);
		// Output 4 is in aux[11] at bits 6-7; 3 means ON and forced.
		assertEquals(3, (exploi.aux[11]>>6)&3);
		// Output 5 moves to aux[10] bits 0-1, and output 6 to bits 2-3.
		assertEquals(1, exploi.aux[10]&3);
		assertEquals(0, (exploi.aux[10]>>2)&3);
		// Per the StructInst layout, indices 0 and 1 are heating zone 1, 32 and 33 are cumulus 1,
		// and 41 is the energy of output 1; each is expected to be cleared by its reset request.
		assertEquals(0, inst.stat_jour[0] + inst.stat_jour[1] + inst.stat_nuit[1] + inst.stat_jour[33] + inst.stat_nuit[32] + inst.stat_jour[41]);
		// Index 19 is the energy of cooling zone 2, which no request resets.
		assertEquals(400, inst.stat_jour[19]);
		
		// Envoyées, les demandes sont effacées et ne repartent pas : le scénario et la gâche,
		// qui basculent à chaque demande, restent comme ils sont
		comm.mode_normal_ack_ecran = 3;
		// The previous exchange cleared every request, so this 'M' carries only zeros.
		comm.echanger();
		assertEquals(1, exploi.etat[8][1]);
		assertEquals(1, exploi.etat[10][0]);
	}
	
	@Test
	public void une_centrale_injoignable_donne_un_message_sans_arreter_l_applet() throws Exception
	{
		// Kept before stopping, so the applet dials the port of the stopped centrale.
		final int port = centrale.port();
		centrale.arreter();
		final Easy_control_web_applet applet = new Easy_control_web_applet();
		final String[] message = new String[1];
		// Started before the applet opens, because init shows a modal dialog that blocks it;
		// Banc.repondre polls for up to 10 s to answer it.
		Thread reponse = new Thread(new Runnable(){public void run(){
			try{message[0] = Banc.repondre(JOptionPane.OK_OPTION);}catch(Exception e){}
		}});
		reponse.start();
		javax.swing.JFrame fenetre = new Navigateur("http://127.0.0.1/", "port="+port).ouvrir(applet);
		reponse.join();
		
		assertTrue(message[0].contains("ne répond pas"));
		// The tabs are built before connecting, so all three exist despite the failure.
		assertEquals(3, applet.panneau_onglets.getTabCount());
		// The early return skips the loop that enables the Webcam tab.
		assertFalse(applet.panneau_onglets.isEnabledAt(Easy_control_web_applet.ONGLET_WEBCAM));
		fenetre.dispose();
	}
}
