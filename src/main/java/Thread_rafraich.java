import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Rafraîchissement, environ une fois par seconde : échange avec la centrale, puis, sur le thread
 * Swing, mise à jour des dessins, des caméras et des statistiques.
 */
public class Thread_rafraich implements Runnable
{
	// Mis à false pendant qu'une caméra est affichée par-dessus les dessins
	public boolean autorisation_rafraich_dessins = true;
	
	StructInst struct_inst;
	StructExploi struct_exploi;
	Communication comm;
	Onglet_dessins onglet_dessins;
	Onglet_statistiques onglet_statistiques;
	Onglet_webcam onglet_webcam;
	
	// Nombre d'éléments de chaque type domotique (1 à 13) que prend ActualiserObjets
	private static final int[] nbre_elements = {0, 16, 32, 32, 1, 1, 1, 9, 32, 48, 16, 4, 8, 8};
	
	// Page et mode des statistiques demandés en dernier
	private int debut_stats = 0;
	private boolean puissance_stats = false;
	
	private volatile Thread thread = null;
	
	Thread_rafraich(StructInst inst, StructExploi exploi, Communication communication, Onglet_dessins dessins, Onglet_statistiques statistiques, Onglet_webcam webcam)
	{
		struct_inst = inst;
		struct_exploi = exploi;
		comm = communication;
		onglet_dessins = dessins;
		onglet_statistiques = statistiques;
		onglet_webcam = webcam;
	}
	
	public void demarrer()
	{
		thread = new Thread(this, "Thread_rafraich");
		thread.start();
	}
	
	public void arreter()
	{
		thread = null;
	}
	
	public void run()
	{
		Thread moi = Thread.currentThread();
		
		while(thread == moi)
		{
			try
			{
				comm.echanger();
				SwingUtilities.invokeAndWait(new Runnable(){public void run(){Actualiser();}});
				Thread.sleep(1000);
			}
			catch(InterruptedException e) {}
			catch(InvocationTargetException e) {e.getCause().printStackTrace();}
			catch(IOException e)
			{
				// Liaison perdue : le rafraîchissement s'arrête
				if(thread == moi) JOptionPane.showMessageDialog(null, "La liaison avec la centrale est perdue : "+e.getMessage(), "Easy Control", JOptionPane.ERROR_MESSAGE);
				thread = null;
			}
		}
	}
	
	
	
	// Fonction de mise à jour de l'affichage avec l'état lu :
	
	private void Actualiser()
	{
		int type, logique, value;
		
		if(autorisation_rafraich_dessins)
		{
			for(type=1; type<14; type++)
			{
				for(logique=0; logique<nbre_elements[type]; logique++)
				{
					// Les sorties universelles viennent de aux : 2 bits par sortie
					if(type == 9) value = (struct_exploi.aux[11-logique/4] >> (2*(logique%4))) & 3;
					else value = struct_exploi.etat[type][logique];
					onglet_dessins.ActualiserObjets((byte)type, (byte)logique, (byte)value, struct_exploi.mesure[type][logique]);
				}
			}
		}
		onglet_webcam.Actualiser();
		nomination_et_valeurs_stats(debut_stats, puissance_stats);
	}
	
	
	
	// Fonction d'affichage des noms et des valeurs de l'onglet statistiques, pour les sorties à partir de debut :
	
	public void nomination_et_valeurs_stats(int debut, boolean puissance)
	{
		int i;
		Onglet_statistiques o = onglet_statistiques;
		
		debut_stats = debut;
		puissance_stats = puissance;
		
		for(i=0; i<8; i++)
		{
			o.lbl_stats_ChCl_Z[i].setText("Z"+(i+1)+": "+nom(struct_inst.nom_temp[i]));
			o.txt_stats_ChCl[0][0][i].setText(valeur(struct_inst.stat_jour, i*2, puissance));
			o.txt_stats_ChCl[0][1][i].setText(valeur(struct_inst.stat_nuit, i*2, puissance));
			o.txt_stats_ChCl[1][0][i].setText(valeur(struct_inst.stat_jour, 16+i*2, puissance));
			o.txt_stats_ChCl[1][1][i].setText(valeur(struct_inst.stat_nuit, 16+i*2, puissance));
		}
		for(i=0; i<4; i++)
		{
			o.lbl_stats_ECS[i].setText((i+1)+" : "+nom(struct_inst.nom_cumulus[i]));
			o.txt_stats_ECS[0][i].setText(valeur(struct_inst.stat_jour, 32+i*2, puissance));
			o.txt_stats_ECS[1][i].setText(valeur(struct_inst.stat_nuit, 32+i*2, puissance));
		}
		for(i=0; i<12; i++)
		{
			o.lbl_stats_Aux[i].setText((debut+i+1)+": "+nom(struct_inst.nom_aux[debut+i]));
			o.txt_stats_Aux[0][i].setText(valeur(struct_inst.stat_jour, 40+(debut+i)*2, puissance));
			o.txt_stats_Aux[1][i].setText(valeur(struct_inst.stat_nuit, 40+(debut+i)*2, puissance));
		}
		
		o.radio_stats_Aux_0.setSelected(debut == 0);
		o.radio_stats_Aux_12.setSelected(debut == 12);
		o.radio_stats_Aux_24.setSelected(debut == 24);
		o.radio_stats_Aux_36.setSelected(debut == 36);
		o.radio_stats_Mode_Puissance.setSelected(puissance);
		o.radio_stats_Mode_Temps.setSelected(!puissance);
	}
	
	private static String nom(char[] nom)
	{
		int fin;
		for(fin=0; nom[fin] != 0; fin++);
		return String.valueOf(nom, 0, fin);
	}
	
	// Temps en minutes ("12 h 05") à l'indice pair, énergie en Wh ("1,25 kWh") à l'indice impair
	private static String valeur(int[] stat, int indice, boolean puissance)
	{
		int v;
		if(puissance)
		{
			v = stat[indice+1];
			return (v/1000)+","+String.format("%02d", (v%1000)/10)+" kWh";
		}
		v = stat[indice];
		return (v/60)+" h "+String.format("%02d", v%60);
	}
}
