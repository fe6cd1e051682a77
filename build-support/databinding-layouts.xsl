<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns a data-binding layout (<layout><data/>root</layout>) into the plain layout that the
     Android build would package: <data> and @{...} attributes dropped, the root tagged
     "layout/<name>_0", each other element that had expressions tagged "binding_N" in document
     order. Plain layouts are copied unchanged. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:android="http://schemas.android.com/apk/res/android">
  <xsl:param name="layoutFile"/>
  <xsl:param name="layoutDir"/>
  <xsl:output method="xml" encoding="utf-8" indent="no"/>

  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>

  <xsl:template match="/layout">
    <xsl:apply-templates select="*[not(self::data)]"/>
  </xsl:template>

  <xsl:template match="/layout/*[not(self::data)]">
    <xsl:copy>
      <xsl:copy-of select="/layout/namespace::*"/>
      <xsl:apply-templates select="@*[not(starts-with(., '@{') or starts-with(., '@={'))][not(name()='android:tag')]"/>
      <xsl:attribute name="android:tag">
        <xsl:value-of select="concat($layoutDir, '/', substring-before($layoutFile, '.xml'), '_0')"/>
      </xsl:attribute>
      <xsl:apply-templates select="node()"/>
    </xsl:copy>
  </xsl:template>

  <xsl:template match="/layout//*[ancestor::*[parent::layout]][@*[starts-with(., '@{') or starts-with(., '@={')]]">
    <xsl:copy>
      <xsl:apply-templates select="@*[not(starts-with(., '@{') or starts-with(., '@={'))][not(name()='android:tag')]"/>
      <xsl:attribute name="android:tag">
        <xsl:value-of select="concat('binding_', count((preceding::* | ancestor::*)[ancestor::*[parent::layout]][@*[starts-with(., '@{') or starts-with(., '@={')]]) + 1)"/>
      </xsl:attribute>
      <xsl:apply-templates select="node()"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
