import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;

/**
 * Liaison TCP avec la centrale. Requêtes (un char) : 'I' l'installation, 'E' l'état, 'M' suivi des
 * demandes en attente (sans réponse). Données en big-endian, caractères par writeChar.
 */
public class Communication
{
	/**
	 * 3 ou 4 : des demandes attendent dans struct_exploi (4 après modif_aux, 3 après les autres) ;
	 * 0 : aucune.
	 */
	public int mode_normal_ack_ecran = 0;
	
	StructInst struct_inst;
	StructExploi struct_exploi;
	
	private Socket socket = null;
	private DataInputStream entree = null;
	private DataOutputStream sortie = null;
	
	Communication(StructInst inst, StructExploi exploi)
	{
		struct_inst = inst;
		struct_exploi = exploi;
	}
	
	
	
	// Fonction de connexion à la centrale :
	
	public void connecter(String adresse, int port) throws IOException
	{
		socket = new Socket(adresse, port);
		entree = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		sortie = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
	}
	
	public void deconnecter()
	{
		try{if(socket != null) socket.close();}catch(IOException e){};
	}
	
	
	
	// Fonction de lecture de l'installation et de ses écrans :
	
	public synchronized void lire_installation(Onglet_dessins onglet_dessins) throws IOException
	{
		int i, j, nbre, numero = 0;
		short type;
		short[] v;
		
		sortie.writeChar('I');
		sortie.flush();
		
		entree.readFully(struct_inst.ip_centrale);
		for(i=0; i<6; i++) entree.readFully(struct_inst.webcam[i]);
		lire_noms(struct_inst.webcam_acces);
		lire_noms(struct_inst.nom_groupe);
		lire_noms(struct_inst.nom_bc);
		lire_noms(struct_inst.nom_tech);
		lire_noms(struct_inst.nom_temp);
		lire_noms(struct_inst.nom_cumulus);
		lire_noms(struct_inst.nom_aux);
		lire_noms(struct_inst.nom_scenario);
		entree.readFully(struct_inst.repre_48_aux);
		
		// Les écrans : un octet de type puis Dessins.getSize(type) shorts par enregistrement. Les
		// objets qui suivent un écran appartiennent à cet écran.
		onglet_dessins.ResetDessins();
		nbre = entree.readShort();
		for(i=0; i<nbre; i++)
		{
			type = entree.readByte();
			v = new short[Dessins.getSize(type)];
			for(j=0; j<v.length; j++) v[j] = entree.readShort();
			
			if(type == Dessins.TYPE_ECRAN)
			{
				numero = v[0];
				onglet_dessins.AjouterEcran(numero, (byte)v[1], texte(v, 2));
			}
			else if(type == Dessins.TYPE_TEXTE) onglet_dessins.AjouterObjet(numero, new Dessins(v[0], v[1], (short)1, type, texte(v, 2)));
			else if(v.length == 5) onglet_dessins.AjouterObjet(numero, new Dessins(v[0], v[1], (short)1, type, v[2], v[3], v[4]));
			else if(v.length == 4) onglet_dessins.AjouterObjet(numero, new Dessins(v[0], v[1], (short)1, type, v[2], v[3]));
			else if(v.length == 3) onglet_dessins.AjouterObjet(numero, new Dessins(v[0], v[1], (short)1, type, v[2]));
			else if(v.length == 2) onglet_dessins.AjouterObjet(numero, new Dessins(v[0], v[1], (short)1, type));
		}
	}
	
	private void lire_noms(char[][] noms) throws IOException
	{
		for(int i=0; i<noms.length; i++)
		{
			for(int j=0; j<16; j++) noms[i][j] = entree.readChar();
		}
	}
	
	// Texte terminé par un 0 (ou par la fin de l'enregistrement)
	private static String texte(short[] v, int debut)
	{
		StringBuilder texte = new StringBuilder();
		for(int i=debut; i<v.length && v[i] != 0; i++) texte.append((char)v[i]);
		return texte.toString();
	}
	
	
	
	// Fonction d'échange avec la centrale : envoi des demandes en attente, puis lecture de l'état :
	
	public synchronized void echanger() throws IOException
	{
		int i, j;
		
		if(mode_normal_ack_ecran != 0)
		{
			sortie.writeChar('M');
			sortie.writeInt(struct_exploi.modif_grp_en_surv);
			sortie.writeInt(struct_exploi.modif_grp_hr_surv);
			sortie.writeInt(struct_exploi.modif_gache);
			sortie.write(struct_exploi.modif_derog);
			sortie.writeByte(struct_exploi.modif_mode_scenar);
			sortie.writeByte(struct_exploi.modif_derog_ECS);
			sortie.writeByte(struct_exploi.raz_stat_ecs);
			sortie.writeByte(struct_exploi.raz_stat_ch);
			sortie.writeByte(struct_exploi.raz_stat_cl);
			sortie.write(struct_exploi.modif_aux);
			sortie.write(struct_exploi.raz_stat_aux);
			
			// Les demandes envoyées sont effacées
			struct_exploi.modif_grp_en_surv = 0;
			struct_exploi.modif_grp_hr_surv = 0;
			struct_exploi.modif_gache = 0;
			Arrays.fill(struct_exploi.modif_derog, (byte)0);
			struct_exploi.modif_mode_scenar = 0;
			struct_exploi.modif_derog_ECS = 0;
			struct_exploi.raz_stat_ecs = 0;
			struct_exploi.raz_stat_ch = 0;
			struct_exploi.raz_stat_cl = 0;
			Arrays.fill(struct_exploi.modif_aux, (byte)0);
			Arrays.fill(struct_exploi.raz_stat_aux, (byte)0);
			mode_normal_ack_ecran = 0;
		}
		
		sortie.writeChar('E');
		sortie.flush();
		
		entree.readFully(struct_exploi.aux);
		entree.readFully(struct_exploi.derogation);
		entree.readFully(struct_exploi.general);
		entree.readFully(struct_exploi.A_P_boucle);
		entree.readFully(struct_exploi.A_P_CC_boucle);
		for(i=0; i<14; i++) entree.readFully(struct_exploi.etat[i]);
		for(i=0; i<14; i++)
		{
			for(j=0; j<48; j++) struct_exploi.mesure[i][j] = entree.readFloat();
		}
		for(i=0; i<136; i++) struct_inst.stat_jour[i] = entree.readInt();
		for(i=0; i<136; i++) struct_inst.stat_nuit[i] = entree.readInt();
	}
}
