/*
 * Drives the applet's Statistiques tab against a fresh Banc. Helpers join an element's label with
 * its day and night fields into one "name | day | night" string. They cover zone 1 heating,
 * cumulus 1 and the first row of the universal outputs page. Radio buttons choose the output page
 * (12 rows each) and the time or energy mode. The reset buttons are answered through
 * Banc.repondre, and the result is checked both on screen and in the centrale's stat_jour and
 * stat_nuit arrays.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * L'onglet Statistiques de l'applet démarrée sur la centrale de remplacement.
 */
public class StatistiquesTest
{
	private Banc banc;
	private Onglet_statistiques stats;
	
	@Before
	public void demarrer() throws Exception
	{
		banc = new Banc();
		stats = banc.applet.onglet_statistiques;
	}
	
	@After
	public void arreter() throws Exception { banc.fermer(); }
	
	private void choisir(final JRadioButton bouton) throws Exception
	{
		// A press time of 0 makes doClick return at once, without holding the button down.
		Banc.edt(new Runnable(){public void run(){bouton.doClick(0);}});
	}
	
	// "nom | jour | nuit" de la ligne i des sorties universelles
	private String sortie(final int i) throws Exception
	{
		return Banc.edt(new Callable<String>(){public String call(){
			return stats.lbl_stats_Aux[i].getText()+" | "+stats.txt_stats_Aux[0][i].getText()+" | "+stats.txt_stats_Aux[1][i].getText();
		}});
	}
	
	private boolean affiche(final Callable<String> texte, final String attendu) throws Exception
	{
		// Retries through Banc.attendre until the text equals attendu exactly, because values
		// appear only after the applet has read the state.
		return Banc.attendre(new Callable<Boolean>(){public Boolean call() throws Exception{return texte.call().equals(attendu);}});
	}
	
	private Callable<String> chauffage_zone_1()
	{
		return new Callable<String>(){public String call(){
			return stats.lbl_stats_ChCl_Z[0].getText()+" | "+stats.txt_stats_ChCl[0][0][0].getText()+" | "+stats.txt_stats_ChCl[0][1][0].getText();
		}};
	}
	
	private Callable<String> cumulus_1()
	{
		return new Callable<String>(){public String call(){
			return stats.lbl_stats_ECS[0].getText()+" | "+stats.txt_stats_ECS[0][0].getText()+" | "+stats.txt_stats_ECS[1][0].getText();
		}};
	}
	
	private int centrale_jour(final int indice) throws Exception
	{
		// Reads the centrale's array through banc.centrale rather than touching it directly.
		return banc.centrale(new Callable<Integer>(){public Integer call(){return banc.centrale.inst.stat_jour[indice];}});
	}
	
	@Test
	public void chaque_page_affiche_noms_et_valeurs_en_temps_et_en_puissance() throws Exception
	{
		// Index 0 holds 725 (checked later), shown as "12 h 05" because 725 = 12×60 + 5 minutes.
		assertTrue(affiche(chauffage_zone_1(), "Z1: Salon | 12 h 05 | 5 h 00"));
		assertTrue(affiche(cumulus_1(), "1 : Cumulus garage | 3 h 00 | 4 h 00"));
		assertTrue(Banc.edt(new Callable<Boolean>(){public Boolean call(){return stats.radio_stats_Aux_0.isSelected() && stats.radio_stats_Mode_Temps.isSelected() && !stats.radio_stats_Mode_Puissance.isSelected();}}));
		assertEquals("1: Prise salon | 1 h 00 | 0 h 00", sortie(0));
		
		// Each page starts 12 outputs further on, so row 0 shows outputs 13, 25 and 37; these have
		// no installation name, hence the blank after the colon.
		choisir(stats.radio_stats_Aux_12);
		assertEquals("13:  | 0 h 30 | 0 h 00", sortie(0));
		choisir(stats.radio_stats_Aux_24);
		assertEquals("25:  | 0 h 00 | 0 h 00", sortie(0));
		choisir(stats.radio_stats_Aux_36);
		assertEquals("37:  | 0 h 15 | 0 h 00", sortie(0));
		assertTrue(Banc.edt(new Callable<Boolean>(){public Boolean call(){return stats.radio_stats_Aux_36.isSelected() && !stats.radio_stats_Aux_0.isSelected();}}));
		
		// En puissance, sur la page choisie, et la page reste au rafraîchissement suivant
		choisir(stats.radio_stats_Mode_Puissance);
		assertEquals("37:  | 0,02 kWh | 0,00 kWh", sortie(0));
		assertTrue(affiche(chauffage_zone_1(), "Z1: Salon | 1,25 kWh | 0,80 kWh"));
		assertTrue(affiche(cumulus_1(), "1 : Cumulus garage | 2,50 kWh | 3,10 kWh"));
		choisir(stats.radio_stats_Aux_0);
		assertEquals("1: Prise salon | 0,10 kWh | 0,00 kWh", sortie(0));
		Thread.sleep(1500);
		assertEquals("1: Prise salon | 0,10 kWh | 0,00 kWh", sortie(0));
		choisir(stats.radio_stats_Mode_Temps);
		assertEquals("1: Prise salon | 1 h 00 | 0 h 00", sortie(0));
	}
	
	@Test
	public void une_remise_a_zero_agit_apres_oui_et_rien_apres_non() throws Exception
	{
		assertTrue(affiche(cumulus_1(), "1 : Cumulus garage | 3 h 00 | 4 h 00"));
		
		// Non : rien ne change, ni à l'écran ni dans la centrale
		Banc.repondre(stats.btn_stats_ECS[0], JOptionPane.NO_OPTION);
		// With No, nothing is sent, so the test can only wait a fixed time and then compare.
		Thread.sleep(1500);
		assertEquals("1 : Cumulus garage | 3 h 00 | 4 h 00", cumulus_1().call());
		// Index 32 is cumulus 1's first slot; its value of 180 minutes is the "3 h 00" shown.
		assertEquals(180, centrale_jour(32));
		
		// Oui : le cumulus 1, puis la sortie 1, sont remis à zéro, et eux seuls
		Banc.repondre(stats.btn_stats_ECS[0], JOptionPane.YES_OPTION);
		assertTrue(affiche(cumulus_1(), "1 : Cumulus garage | 0 h 00 | 0 h 00"));
		// Each element owns two slots (the stub's raz_stat clears indice and indice+1), so cumulus
		// 1 uses 32-33 and output 1 uses 40-41.
		assertTrue(Banc.attendre(new Callable<Boolean>(){public Boolean call() throws Exception{return centrale_jour(33) == 0;}}));
		Banc.repondre(stats.btn_stats_Aux[0], JOptionPane.YES_OPTION);
		assertTrue(Banc.attendre(new Callable<Boolean>(){public Boolean call() throws Exception{return centrale_jour(41) == 0;}}));
		assertEquals("1: Prise salon | 0 h 00 | 0 h 00", sortie(0));
		// Zone 1 heating still reads 725, which proves only the chosen elements were reset.
		assertEquals(725, centrale_jour(0));
		
		// Remise à zéro générale : Non, puis Oui
		Banc.repondre(bouton_general(), JOptionPane.NO_OPTION);
		Thread.sleep(1500);
		assertEquals(725, centrale_jour(0));
		Banc.repondre(bouton_general(), JOptionPane.YES_OPTION);
		assertTrue(Banc.attendre(new Callable<Boolean>(){public Boolean call() throws Exception{
			int somme = 0;
			// 136 slots make up 16 heating, 16 cooling, 8 cumulus and 96 output slots, the two
			// slots of every element that raz_stat can clear.
			for(int i=0; i<136; i++) somme += banc.centrale.inst.stat_jour[i] + banc.centrale.inst.stat_nuit[i];
			return somme == 0;
		}}));
		assertTrue(affiche(chauffage_zone_1(), "Z1: Salon | 0 h 00 | 0 h 00"));
	}
	
	private javax.swing.AbstractButton bouton_general()
	{
		// The general reset button is found by its text, so this lookup depends on that exact
		// label.
		return (javax.swing.AbstractButton)Banc.chercher_texte(stats.getPnl_stats_PanneauPrincipal(), "Remise à zéro générale");
	}
}
