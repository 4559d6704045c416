import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class JComponentForPaint extends JComponent
{
    private static final long serialVersionUID = 1L;
    private BufferedImage bufferedImage;
    private Graphics2D graphics2D;
    public JComponentForPaint(Dimension size)
    {
        //On prend un BufferedImage : il  supporte la transparence, à l'inverse de l'Image
        bufferedImage = new BufferedImage( size.width, size.height,BufferedImage.TYPE_INT_ARGB);
        graphics2D = bufferedImage.createGraphics();
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        this.setBackground(Color.white);
        setSize(size);
        setPreferredSize(size);
        setMaximumSize(size);
        setMinimumSize(size);
    }
    
    @Override
    public void setBounds(Rectangle bounds)
    {
        // This replaces the image and its Graphics2D. A Graphics2D returned earlier by
        // obtainGraphics2D is disposed, so callers must fetch it again after a resize.
        graphics2D.dispose();
        bufferedImage = new BufferedImage( bounds.width, bounds.height,BufferedImage.TYPE_INT_ARGB );
        graphics2D = bufferedImage.createGraphics();
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        this.setBackground(Color.white);
        
        setLocation(bounds.getLocation());
        setSize(bounds.getSize());
        setPreferredSize(bounds.getSize());
        setMaximumSize(bounds.getSize());
        setMinimumSize(bounds.getSize());
    }
    
    //A appeler pour obtenir un Graphics2D
    public Graphics2D obtainGraphics2D()
    {
        // Alpha 0 makes clearRect wipe the image to transparent rather than to white, so each call
        // starts from an empty image.
        graphics2D.setBackground(new Color(255,255,255,0));
        graphics2D.clearRect(0,0,getSize().width,getSize().height);
        return graphics2D;
    }
    
    //Appeler pour peindre sur le composant
    public void flush()
    {
        bufferedImage.flush();
    	this.repaint();
    }
    
    //Détruire tous les éléments de la classe
    public void destroyAll()
    {
    	bufferedImage.flush();
        bufferedImage = null;
        graphics2D.dispose();
        graphics2D = null;
    }
    
    @Override
    protected void paintComponent(Graphics g)
    {
        // After destroyAll the image is null, so nothing is painted. obtainGraphics2D and flush
        // must not be called after it.
        if(bufferedImage != null)
        {
        	//pour ne pas etendre l'image verticalement :
            g.drawImage( bufferedImage, (getWidth()-bufferedImage.getWidth())/2, (getHeight()-bufferedImage.getHeight())/2, null );
        }
    }
}
