<%@ taglib prefix="idtag" uri="http://cj.com/idtag" %>
<html>
<body>
<p>Numeric id: <idtag:uniqueID/></p>
<p>Letter id: <idtag:uniqueID alpha="true"/></p>
<idtag:uniqueID id="pageId"/>
<p>Stored id: <%= pageId %></p>
</body>
</html>
