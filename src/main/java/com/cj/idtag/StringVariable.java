package com.cj.idtag;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class StringVariable extends TagExtraInfo {
    public VariableInfo[] getVariableInfo(TagData data) {
        String id = data.getAttributeString("id");

        if (id == null) {
            return null;
        }

        VariableInfo info = new VariableInfo(id, // Variable name
            "java.lang.String", // The variable's class.
            true, // declare the varable in the current scope
            VariableInfo.AT_END); // Declare the variable after the end tag

        return new VariableInfo[] { info };
    }
}
