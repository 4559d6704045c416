/*
 * STAND-IN: the centrale (the home-automation central unit), not the real device. It serves this
 * program's protocol on one TCP port ('I' the installation, 'E' the state, 'M' the requests) from
 * the sample installation file (stubs/installation.txt), applies the requests it receives to its
 * state and prints one line for each. Nothing else of the real unit is simulated.
 *
 * Usage: java Centrale <installation.txt> <port>
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Centrale
{
	// L'installation et l'état, rangés comme l'applet les lit
	final StructInst inst = new StructInst();
	final StructExploi exploi = new StructExploi();
	// Les écrans et leurs objets : un type puis Dessins.getSize(type) valeurs
	private final List<short[]> enregistrements = new ArrayList<short[]>();
	
	private final ServerSocket serveur;
	
	public Centrale(String fichier, int port) throws IOException
	{
		for(String ligne : Files.readAllLines(Paths.get(fichier), StandardCharsets.UTF_8))
		{
			ligne = ligne.trim();
			if(ligne.length() > 0 && !ligne.startsWith("#")) lire_ligne(ligne.split("\\s+"), ligne);
		}
		serveur = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	}
	
	public int port() { return serveur.getLocalPort(); }
	
	public static void main(String[] args) throws IOException
	{
		Centrale centrale = new Centrale(args[0], Integer.parseInt(args[1]));
		System.out.println("Centrale : en attente sur le port "+centrale.port());
		centrale.servir();
	}
	
	// Accepte les connexions, chacune servie par son propre thread
	public void servir()
	{
		while(!serveur.isClosed())
		{
			try
			{
				final Socket client = serveur.accept();
				new Thread(new Runnable(){public void run(){dialoguer(client);}}).start();
			}
			catch(IOException e) {}
		}
	}
	
	public void arreter()
	{
		try{serveur.close();}catch(IOException e){}
	}
	
	private void dialoguer(Socket client)
	{
		try
		{
			DataInputStream entree = new DataInputStream(new BufferedInputStream(client.getInputStream()));
			DataOutputStream sortie = new DataOutputStream(new BufferedOutputStream(client.getOutputStream()));
			while(true)
			{
				char requete = entree.readChar();
				synchronized(this)
				{
					if(requete == 'I') envoyer_installation(sortie);
					else if(requete == 'E') envoyer_etat(sortie);
					else if(requete == 'M') appliquer(entree);
				}
				sortie.flush();
			}
		}
		catch(EOFException e) {}
		catch(IOException e) {}
		finally
		{
			try{client.close();}catch(IOException e){}
		}
	}
	
	
	
	// Lecture du fichier d'installation : un élément par ligne, numéros à partir de 1
	
	private void lire_ligne(String[] m, String ligne)
	{
		int n = m.length > 1 && m[1].matches("\\d+") ? Integer.parseInt(m[1]) : 0;
		switch(m[0])
		{
			case "centrale":		// centrale <a.b.c.d>
				adresse(m[1], inst.ip_centrale, 0);
				break;
			case "webcam":			// webcam <n> <canal> <compression> <a.b.c.d> <port LAN> <port extérieur> <sortie> [<identifiant> <mot de passe>]
				byte[] w = inst.webcam[n-1];
				w[0] = (byte)((Integer.parseInt(m[2])<<4) | Integer.parseInt(m[3]));
				adresse(m[4], w, 1);
				w[5] = (byte)(Integer.parseInt(m[5])>>8); w[6] = (byte)Integer.parseInt(m[5]);
				w[7] = (byte)(Integer.parseInt(m[6])>>8); w[8] = (byte)Integer.parseInt(m[6]);
				w[9] = (byte)Integer.parseInt(m[7]);
				if(m.length > 9)
				{
					nom(inst.webcam_acces[2*(n-1)], m[8]);
					nom(inst.webcam_acces[2*(n-1)+1], m[9]);
				}
				break;
			case "nom":				// nom <groupe|bc|tech|temp|cumulus|aux|scenario> <n> <texte>
				n = Integer.parseInt(m[2]);
				String texte = reste(ligne, 3);
				switch(m[1])
				{
					case "groupe": nom(inst.nom_groupe[n-1], texte); break;
					case "bc": nom(inst.nom_bc[n-1], texte); break;
					case "tech": nom(inst.nom_tech[n-1], texte); break;
					case "temp": nom(inst.nom_temp[n-1], texte); break;
					case "cumulus": nom(inst.nom_cumulus[n-1], texte); break;
					case "aux": nom(inst.nom_aux[n-1], texte); break;
					case "scenario": nom(inst.nom_scenario[n-1], texte); break;
				}
				break;
			case "repere_aux":		// repere_aux <sortie> <repère>
				inst.repre_48_aux[n-1] = (byte)Integer.parseInt(m[2]);
				break;
			case "ecran":			// ecran <numéro> <zoom en dixièmes> <nom>
				short[] ecran = new short[1+Dessins.getSize(Dessins.TYPE_ECRAN)];
				ecran[0] = Dessins.TYPE_ECRAN;
				ecran[1] = (short)n;
				ecran[2] = (short)Integer.parseInt(m[2]);
				copier(reste(ligne, 3), ecran, 3);
				enregistrements.add(ecran);
				break;
			case "objet":			// objet <type> <valeurs> (texte : objet 4 <x> <y> <texte>)
				short[] objet = new short[1+Dessins.getSize((short)n)];
				objet[0] = (short)n;
				if(n == Dessins.TYPE_TEXTE)
				{
					objet[1] = (short)Integer.parseInt(m[2]);
					objet[2] = (short)Integer.parseInt(m[3]);
					copier(reste(ligne, 4), objet, 3);
				}
				else for(int i=1; i<objet.length; i++) objet[i] = (short)Integer.parseInt(m[i+1]);
				enregistrements.add(objet);
				break;
			case "etat":			// etat <type domotique> <n> <valeur> [<mesure>]
				int logique = Integer.parseInt(m[2])-1;
				exploi.etat[n][logique] = (byte)Integer.parseInt(m[3]);
				if(m.length > 4) exploi.mesure[n][logique] = Float.parseFloat(m[4]);
				break;
			case "aux":				// aux <sortie> <0 à 3 : bit 0 ON, bit 1 forcée>
				sortie(n, Integer.parseInt(m[2]));
				break;
			case "derogation":		// derogation <zone> <valeur>
				exploi.derogation[n-1] = (byte)Integer.parseInt(m[2]);
				break;
			case "general":			// general <valeur>
				exploi.general[0] = (byte)n;
				break;
			case "stat":			// stat <jour|nuit> <indice> <valeur>
				(m[1].equals("jour") ? inst.stat_jour : inst.stat_nuit)[Integer.parseInt(m[2])] = Integer.parseInt(m[3]);
				break;
		}
	}
	
	private static void adresse(String texte, byte[] dest, int debut)
	{
		String[] octets = texte.split("\\.");
		for(int i=0; i<4; i++) dest[debut+i] = (byte)Integer.parseInt(octets[i]);
	}
	
	private static void nom(char[] dest, String texte)
	{
		for(int i=0; i<16; i++) dest[i] = i < texte.length() ? texte.charAt(i) : 0;
	}
	
	private static void copier(String texte, short[] dest, int debut)
	{
		for(int i=0; i<texte.length() && debut+i<dest.length; i++) dest[debut+i] = (short)texte.charAt(i);
	}
	
	// Le texte de la ligne à partir du mot numéro mot
	private static String reste(String ligne, int mot)
	{
		String[] m = ligne.split("\\s+", mot+1);
		return m.length > mot ? m[mot] : "";
	}
	
	
	
	// Réponses
	
	private void envoyer_installation(DataOutputStream sortie) throws IOException
	{
		sortie.write(inst.ip_centrale);
		for(byte[] w : inst.webcam) sortie.write(w);
		for(char[][] noms : new char[][][]{inst.webcam_acces, inst.nom_groupe, inst.nom_bc, inst.nom_tech, inst.nom_temp, inst.nom_cumulus, inst.nom_aux, inst.nom_scenario})
		{
			for(char[] nom : noms)
			{
				for(int i=0; i<16; i++) sortie.writeChar(nom[i]);
			}
		}
		sortie.write(inst.repre_48_aux);
		sortie.writeShort(enregistrements.size());
		for(short[] e : enregistrements)
		{
			sortie.writeByte(e[0]);
			for(int i=1; i<e.length; i++) sortie.writeShort(e[i]);
		}
	}
	
	private void envoyer_etat(DataOutputStream sortie) throws IOException
	{
		sortie.write(exploi.aux);
		sortie.write(exploi.derogation);
		sortie.write(exploi.general);
		sortie.write(exploi.A_P_boucle);
		sortie.write(exploi.A_P_CC_boucle);
		for(byte[] etat : exploi.etat) sortie.write(etat);
		for(float[] mesures : exploi.mesure)
		{
			for(float mesure : mesures) sortie.writeFloat(mesure);
		}
		for(int v : inst.stat_jour) sortie.writeInt(v);
		for(int v : inst.stat_nuit) sortie.writeInt(v);
	}
	
	
	
	// Application des demandes ('M')
	
	private void appliquer(DataInputStream entree) throws IOException
	{
		int i;
		int en_surv = entree.readInt(), hr_surv = entree.readInt(), gache = entree.readInt();
		byte[] derog = new byte[8];
		entree.readFully(derog);
		int mode_scenar = entree.readUnsignedByte(), derog_ecs = entree.readUnsignedByte();
		int raz_ecs = entree.readUnsignedByte(), raz_ch = entree.readUnsignedByte(), raz_cl = entree.readUnsignedByte();
		byte[] aux = new byte[24], raz_aux = new byte[6];
		entree.readFully(aux);
		entree.readFully(raz_aux);
		
		for(i=0; i<16; i++)
		{
			if((en_surv>>i & 1) != 0) { exploi.etat[1][i] |= 1; afficher("groupe "+(i+1)+" en surveillance"); }
			if((hr_surv>>i & 1) != 0) { exploi.etat[1][i] &= ~1; afficher("groupe "+(i+1)+" hors surveillance"); }
			if((gache>>i & 1) != 0) { exploi.etat[10][i] ^= 1; afficher("gâche "+(i+1)+((exploi.etat[10][i]&1) != 0 ? " ouverte" : " fermée")); }
		}
		for(i=0; i<8; i++)
		{
			if(derog[i] != 0) { exploi.derogation[i] = derog[i]; afficher("zone "+(i+1)+" : dérogation "+(derog[i]&7)+", cycle "+((derog[i]&0xF8)>>3)); }
		}
		if((mode_scenar&63) != 0)
		{
			i = (mode_scenar&63)-1;
			exploi.etat[8][i] ^= 1;
			afficher("scénario "+(i+1)+((exploi.etat[8][i]&1) != 0 ? " lancé" : " arrêté"));
		}
		if((mode_scenar>>6) != 0)
		{
			exploi.general[0] = (byte)((exploi.general[0] & ~0x0C) | ((mode_scenar>>6)<<2));
			afficher("saison : "+new String[]{"", "hiver", "été", "hors-gel"}[mode_scenar>>6]);
		}
		for(i=0; i<4; i++)
		{
			if((derog_ecs>>i & 1) != 0) { exploi.etat[11][i] |= 4; afficher("cumulus "+(i+1)+" dérogé"); }
			if((derog_ecs>>(i+4) & 1) != 0) { exploi.etat[11][i] &= ~4; afficher("cumulus "+(i+1)+" sans dérogation"); }
		}
		// Sortie n : octet (48-n)/2, quartet bas si n est impair, haut s'il est pair
		for(i=1; i<=48; i++)
		{
			int code = (aux[(48-i)/2] >> ((i&1) != 0 ? 0 : 4)) & 0x0F;
			if(code != 0) demande_sortie(i, code);
		}
		for(i=0; i<8; i++)
		{
			if((raz_ch>>i & 1) != 0) raz_stat(i*2, "chauffage zone "+(i+1));
			if((raz_cl>>i & 1) != 0) raz_stat(16+i*2, "climatisation zone "+(i+1));
		}
		for(i=0; i<4; i++)
		{
			if((raz_ecs>>i & 1) != 0) raz_stat(32+i*2, "cumulus "+(i+1));
		}
		for(i=0; i<48; i++)
		{
			if((raz_aux[5-i/8]>>(i%8) & 1) != 0) raz_stat(40+i*2, "sortie "+(i+1));
		}
	}
	
	// Quartet 1 Auto OFF, 2 Auto ON, 3 Forcée OFF, 4 Forcée ON. Une sortie de repère 3 ou plus
	// (persienne par paires) passe à ON et l'autre sortie de sa paire à OFF.
	private void demande_sortie(int n, int code)
	{
		int repere = inst.repre_48_aux[n-1];
		if(repere >= 3)
		{
			int autre = (repere&1) != 0 ? repere+1 : repere-1;
			sortie(n, 1);
			for(int k=0; k<48; k++)
			{
				if(inst.repre_48_aux[k] == autre) sortie(k+1, 0);
			}
			afficher("sortie "+n+" ON (persienne, repère "+repere+"), l'autre sortie de la paire OFF");
		}
		else if(code <= 4)
		{
			sortie(n, new int[]{0, 0, 1, 2, 3}[code]);
			afficher("sortie "+n+" "+new String[]{"", "Auto OFF", "Auto ON", "Forcée OFF", "Forcée ON"}[code]);
		}
	}
	
	// Sortie n (de 1) : 2 bits dans aux[11-(n-1)/4]
	private void sortie(int n, int valeur)
	{
		int decalage = 2*((n-1)%4);
		exploi.aux[11-(n-1)/4] = (byte)((exploi.aux[11-(n-1)/4] & ~(3<<decalage)) | (valeur<<decalage));
	}
	
	private void raz_stat(int indice, String element)
	{
		inst.stat_jour[indice] = inst.stat_jour[indice+1] = 0;
		inst.stat_nuit[indice] = inst.stat_nuit[indice+1] = 0;
		afficher("statistiques remises à zéro : "+element);
	}
	
	private static void afficher(String texte)
	{
		System.out.println("Centrale : "+texte);
	}
}
