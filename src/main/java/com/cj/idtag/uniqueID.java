package com.cj.idtag;

import java.io.IOException;
import java.rmi.server.UID;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag generates a unique id for a page.  The id can be placed inside
 * a page or set as a variable inside the page context.
 * Parameters:<br>
 * <TABLE>
 *  <TR><TH>Attribute</TH><TH>Default Value</TH><TH>Notes</TH></TR>
 *  <TR><TD>id</TD><TD>null</TD><TD>if null, output the id to the page</TD></TR>
 *  <TR><TD>length</TD><TD>16</TD><TD>stored, but not used when generating the id</TD></TR>
 *  <TR><TD>alpha</TD><TD>false</TD><TD>if false, return numeric numbers</TD></TR>
 * </TABLE>
 */
public class uniqueID implements Tag {
  
  //=========================
  // Class Constants
  //=========================
  private static final int HOW_LONG = 16;

  //=========================
  // Instance Variables
  //=========================
  
  // Tag Parameters
  private String id = null;
  private int length = HOW_LONG;
  private boolean alpha = false;
  private PageContext pageContext;
  private Tag parent;
  
  // Rotating offset into the symbol alphabet used for the alpha form
  private static int off = 0;
  private static final String symbols =
    "qWeRtYuIoPQwErTyUiOpaZsXdCfVgBhNjMkLAzSxDcFvGbHnJmKl";

  //=========================
  // Accessors Methods
  //=========================
  public void setId(String id) {
    this.id = id;
  }
  
  public String getId() {
    return id;
  }

  public void setLength(int length) {
    this.length = length;
  }
  
  public int getLength() {
    return length;
  }

  public void setAlpha(boolean alpha) {
    this.alpha = alpha;
  }
  
  public boolean getAlpha() {
    return alpha;
  }


  //=========================
  // Tag-interface methods
  //=========================

  public int doStartTag() throws JspException {
    return SKIP_BODY;
  }

  public int doEndTag() throws JspException {
    String id = getId();
    String uid = getUniqueId();
        
    // Calculate the alpha version, if necessary.
    if(alpha) {
      // Calculate the alpha equivalent of the uid
      StringBuffer sb = new StringBuffer();
      String symset = null;
      synchronized(symbols) {
        if(off+10>=symbols.length()) {
          off = 0;
        }
        symset = symbols.substring(off);
        off++;
      } // synchronized
      for (int i = 0; i < uid.length(); i++) {
        char ch = uid.charAt(i);
        int ind = Integer.parseInt("" + ch);
        sb.append(symset.charAt(ind));
      } // For
      uid = sb.toString();
    }// If
    
    // Do we put this in the context or spit it out?
    if (id != null) {
      // save in the pagecontext
      this.pageContext.setAttribute(id, uid, PageContext.PAGE_SCOPE);
    }// If
    else {
      // output it to the page
      try {
        this.pageContext.getOut().write(uid);
      }// Try
      catch(IOException ioex) {
        throw new JspException("IO Error: " + ioex.getMessage());
      }// Catch
    }// Else
    
    dropData();
    return EVAL_PAGE;
  }

  public void release() {
    dropData();
  }
  
  private void dropData() {
    id = null;
    length = HOW_LONG;
    alpha = false;
  }
  
  public void setPageContext(PageContext context) {
    pageContext = context;
  }

  public void setParent(Tag t) {
    this.parent = t;
  }

  public Tag getParent() {
    return this.parent;
  }
  
  //=========================
  // Private Methods
  //=========================
  private String getUniqueId() {
    UID uidSource = new UID();
    int hash = uidSource.hashCode();
    if(hash<0) hash=-hash;
    return hash+"";
  }
}
