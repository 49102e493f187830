/*
 * Checks a JSP tag handler that writes a generated ID to the page, or stores it as a page-scope
 * attribute when an id is set, and checks the TagExtraInfo that declares that attribute as a
 * String variable. Each test gets a new mock page context and handler from JUnit, binds the
 * handler to the page, and runs it through use().
 */
package com.cj.idtag;

import static org.junit.Assert.*;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.VariableInfo;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class uniqueIDTest {

  private final MockPageContext page = new MockPageContext();
  private final uniqueID tag = new uniqueID();

  // Drives the handler as a JSP container does and returns what the page received.
  private String use() throws Exception {
    assertEquals(Tag.SKIP_BODY, tag.doStartTag());
    assertEquals(Tag.EVAL_PAGE, tag.doEndTag());
    // The mock response keeps everything written so far, so repeated calls return the output
    // accumulated across runs.
    return ((MockHttpServletResponse) page.getResponse()).getContentAsString();
  }

  @Test
  public void writesNumericId() throws Exception {
    tag.setPageContext(page);
    assertTrue(use().matches("[0-9]+"));
  }

  @Test
  public void writesAlphaId() throws Exception {
    tag.setPageContext(page);
    tag.setAlpha(true);
    assertTrue(use().matches("[a-zA-Z]+"));
  }

  @Test
  public void storesIdInPageScope() throws Exception {
    tag.setPageContext(page);
    tag.setId("pageId");
    tag.setLength(8);
    // With an id set, nothing is written to the response.
    assertEquals("", use());
    Object stored = page.getAttribute("pageId", PageContext.PAGE_SCOPE);
    assertTrue(((String) stored).matches("[0-9]+"));
  }

  @Test
  public void declaresStringVariableAtEnd() {
    StringVariable tei = new StringVariable();
    VariableInfo[] vars = tei.getVariableInfo(new TagData(new Object[][] {{"id", "pageId"}}));
    assertEquals(1, vars.length);
    assertEquals("pageId", vars[0].getVarName());
    assertEquals("java.lang.String", vars[0].getClassName());
    assertTrue(vars[0].getDeclare());
    assertEquals(VariableInfo.AT_END, vars[0].getScope());
    // Without an id attribute, no variable is declared.
    assertNull(tei.getVariableInfo(new TagData(new Object[0][])));
  }

  @Test
  public void reusedHandlerIsBackToDefaults() throws Exception {
    tag.setPageContext(page);
    tag.setId("pageId");
    tag.setAlpha(true);
    use();
    // The first run stored its ID rather than writing it, so this output comes only from the
    // second run. It must be numeric and written to the page, which shows that alpha and id were
    // reset after the first end tag.
    assertTrue(use().matches("[0-9]+"));
  }
}
