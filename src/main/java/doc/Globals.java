/*
 * Holds the client's settings in one static table. Each row carries a section, tag, behaviour
 * flags, data type, choice list, runtime value, default, legacy tag and value, and a description.
 * reset() indexes the rows by tag, and each typed getter then takes the runtime value, or else the
 * default, and converts it by the row's data type. String getters also expand "$(name)" tokens and
 * cache the result per row until a setter clears that slot. The current instance loads one INI
 * profile through the setters and saves back only flagged rows; lookups need reset() first, and
 * save() needs setIniFile().
 */
package doc;

import debug.AppxDebug;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TimeZone;

import view.CharView;

/**
 * Nearly all state is static and shared by every caller; an instance only carries the INI handle,
 * its path, whether loading succeeded and the server constants, and currentGlobals chooses which
 * instance load and save act on.
 */
public class Globals {
	
	/**
	 * Values of the connectMode option; the default row uses CONNECT_MODE_BOTH, while
	 * newInstance() writes the literal "remote" or "local" on the command line.
	 */
	public static final String CONNECT_MODE_BOTH = "both";
	public static final String CONNECT_MODE_LOCAL = "local";
	public static final String CONNECT_MODE_REMOTE = "remote";	
	/**
	 * Four-digit year through two-digit seconds take 14 characters and "SS" prints milliseconds
	 * with at least two digits, so the output is 16 or 17 characters long; now() keeps only the
	 * first 16.
	 */
	public static final String DATE_FORMAT_APPX_RAW = "yyyyMMddHHmmssSS";
	/**
	 * Values for the scalingQuality option; SCALING_QUALITY_HIGH is its default.
	 */
	public static final String SCALING_QUALITY_HIGH = "high";
	public static final String SCALING_QUALITY_LOW = "low";
	
	/**
	 * A shared Insets with all four sides zero; Insets fields are public and mutable, so any
	 * change made to this one instance is seen by every user of it.
	 */
	public static final Insets zeroInsets = new Insets(0, 0, 0, 0);
	
	/**
	 * Instance that the static save(), getIniFile() and setIniFile() act on; getCurrentGlobals()
	 * creates one through reset() while it is still null.
	 */
	private static Globals currentGlobals;
	/**
	 * File name joined to getClientUserHome() when no INI path has been set on the current
	 * instance.
	 */
	private static final String DEFAULT_INI_FILENAME = "preferences.ini";
	
	/**
	 * Column indices into each row of the options table; every row must have all fifteen entries
	 * in this order, because each accessor reads a fixed column.
	 */
	private static final int
		OPTION_SECTION = 0,
		OPTION_TAG = 1,
		OPTION_HIDDEN = 2,
		OPTION_EDIT_AT_RUNTIME = 3,
		OPTION_AUTOSAVE = 4,
		OPTION_FORCESAVE = 5,
		OPTION_EXPANDSTRING = 6,
		OPTION_CREATEDIRS = 7,
		OPTION_DATATYPE = 8,
		OPTION_DATALIST = 9,
		OPTION_VALUE = 10,
		OPTION_DEFAULT = 11,
		OPTION_OLD_TAG = 12,
		OPTION_OLD_VAL = 13,
		OPTION_DESC = 14;
	
	/**
	 * Choice lists for rows whose DATALIST column names them. The options table is built after
	 * these fields are set to null, so those DATALIST entries start as null; populateScanLists()
	 * fills the lists and pushes each array into its row with setOptionList().
	 */
	private static String[]
		tileModeList = null, iconSizeList = null,
		iconStyleList = null, fontList = null,
		encodingList = null, displayList = null,
		SSLModeList = null;
	/**
	 * Screen devices found by populateScanLists(); their count sets how many display numbers
	 * displayList offers.
	 */
	private static GraphicsDevice[] gDevs = null;
	
	/**
	 * Arguments and launch name stored by setArgs() and setLaunchName() so newInstance() can
	 * rebuild a command line; args must be non-null by the time it runs.
	 */
	private static String[] args;
	private static String launchName;
	
	/**
	 * Result of INIFile.setIniFileName() in loadFromIniFile(); while false, saveToIniFile() visits
	 * every row instead of only flagged ones, writing null for each unflagged row.
	 */
	private boolean iniFileLoaded = false;	
	/**
	 * Maps each tag to its row index and is built by reset(). presentationMode, presentationFg and
	 * presentationBg each appear under both Experimental and Startup. For such a repeated tag the
	 * later put wins, so lookups by that tag always reach the Startup row.
	 */
	private static Hashtable<Object,Integer> optionPointers;
	/**
	 * Held only for callers through getServerConstants() and setServerConstants().
	 */
	private Hashtable serverConstants;
	
/*
 * Options table start
 */
	
	private static Object[][] options = {
/*[0]=Section, [1]=Tag, [2]=Option Hidden,
[3]=Editable at Runtime, [4]=Auto Save on Exit, [5]=Force Save,
[6]=Auto Expand String, [7]=Auto Create Dirs, [8]=Datatype,
[9]=DataList, [10]=Runtime Option Value, [11]=Default Value,
[12]=Old .ini Tag, [13]=Old Value, [14]=Description*/		
		{
			"Experimental", "[Experimental]", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			""
		},{
			"Experimental", "cacheHtmlImages", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Implement HTML image cache"
		},{
			"Experimental", "cacheImagesToMemory", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Cache resource images to memory?"
		},{
			"Experimental", "newTypeaheadCode", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Enable new typeahead test code"
		},{
			"Experimental", "forceAntiAliasing", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Force AntiAliasing"
		},{
			"Experimental", "forceWidgetMovable", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Force all widgets to be movable"
		},{
			"Experimental", "convertMultiLine", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"convert Multi-line labels to HTML?"
		},{
			"Experimental", "showTypeaheadLog", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log typeahead messages?"
		},{
			"Experimental", "showExperimental", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Show hidden experimental options?"
		},{
			"Experimental", "cacheImagesInMemory", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Cache all resource images in memory?"
		},{
			"Experimental", "mainWindowScrollPane", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Use a scrollpane for the main display and stop auto-zooming"
		},{
			"Experimental", "resizeMainWindowPane", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Dynamically resize the main display scrollpane?"
		},{
			"Experimental", "autoFillMainWindow", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"If using a scrollpane, fill extra space with main window BG color"
		},{
			"Experimental", "autoGuiWindowMargins", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"turn on auto-gui window margins"
		},{
			"Experimental", "hideMenuBorder", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"hide the border line between the menubar and the toolbar"
		},{
			"Experimental", "addToolbarBorder", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Add a border to the toolbar window"
		},{
			"Experimental", "toolbarBorderRaised", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"draw the toolbar border as a raised border"
		},{
			"Experimental", "useMainTitlebar", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Use the main window titlebar instead of a MDI type titlebar"
		},{
			"Experimental", "useScrollNavBar", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Use a NavBar for scrollers instead of a ScrollBar"
		},{
			"Experimental", "presentationMode", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Hide frame, stretch to fill screen, and center"
		},{
			"Experimental", "presentationFg", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, "#FFFFFF", null, null,
			"Background color to fill around client window"
		},{
			"Experimental", "presentationBg", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, "#000000", null, null,
			"Background color to fill around client window"
		},{
			"Experimental", "timeoutMultiplier", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Float.class,
			null, null, new Float(1.0), null, null,
			"Timout multiplier applied to server timeout value"
		},{
			"Experimental", "clearCache", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"clear .appx cache directory"
		},{
			"Experimental", "newPulldownMenus", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"New pulldown menu code allows same name in more than one place."
		},{
			"Experimental", "loadHyperlinksInPlace", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Launch hyperlinks into the html viewer widget."
		},{
			"Experimental", "newWidgetParser", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Activate new code for parsing widgets"
		},{
			"Experimental", "newScanButton", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Activate new code for smaller scan button"
		},{
			"Experimental", "autoGuiParser", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Activate client autoGui parser"
		},{
			"Experimental", "displayNumber", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			displayList, null, "1", null, null,
			"Which workstation display to use for a multi-head PC"
		},{
			"Experimental", "newImageEditorTools", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"New Image Editor Tools"
		},{
			"Options", "[Options]", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			""
				
		},{
			"Options", "guiInterface", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Turn the GUI Interface On or Off"
		},{
			"Options", "showOptionNumbers", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Show numeric option numbers of buttons"
		},{
			"Options", "autoTabOut", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Tab to next field after current field is filled"
		},{
			"Options", "autoSelect", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Select text as a field gains focus"
		},{
			"Options", "dockingScrollbar", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Hide scrollbar unless the mouse is near the scrollbar location"
		},{
			"Options", "showGridlines", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Show gridlines in the Image Editor"
		},{
			"Options", "toolbarIconSize", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			iconSizeList, null, "Medium", null, null,
			"Toolbar Icon Size"
		},{
			"Options", "toolbarStyle", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			iconStyleList, null, "Icons", null, null,
			"Toolbar Button Style"
		},{
			"Options", "editorForceSize", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Force design widgets to not truncate content"
		},{
			"Options", "hideStaticClientMenus", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Hide the client autoGui static pulldown menus"
		},{
			"Options", "characterEncoding", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			encodingList, null, "windows-1252", null, null,
			"Character Set Encoding "
		},{
			"Options", "showButtonFocus", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Show focus border when button has focus"
		},{
			"Options", "textReverseEnterKey", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Pressing ENTER in a Text Field performs a Newline only, Ctrl-Enter triggers button"
		},{
			"Options", "arrowScrollEditor", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"arrow keys will scroll ilf code if at top or bottom of region"
		},{
			"Options", "endMappedToCtrlE", Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Should the Ctrl-E sequence map to an Appx END key action?"
		},{
			"Options", "hidePrefsMenuItem", Boolean.FALSE,
			Boolean.FALSE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Hide the menu option to edit the preferences.ini file"
		},{
			"SSL", "[SSL]", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			""
		},{
			"SSL", "SSLMode", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			SSLModeList, null, "optional", null, null,
			"Use SSL for connections?"
		},{
			"SSL", "SSLAnonAllowed", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Allow SSL connections to a server that does not have an SSL certificate"
		},{
			"SSL", "SSLMismatchAllowed", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Allow SSL Mismatched options with user acknowledgement"
		},{
			"SSL", "SSLSelfSignedAllowed", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Allow SSL certificates that are not signed by a trusted signing authority"
		},{
			"SSL", "SSLHandshakeTimeout", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(3), null, null,
			"Login older server fallback timeout in seconds"
		},{
			"OutputEdit", "[OutputEdit]", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			""
		},{
			"OutputEdit", "printRowsPerInch", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Float.class,
			null, null, new Float(6.0), null, null,
			"printable rows per inch for PDf design"
		},{
			"OutputEdit", "printColsPerInch", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Float.class,
			null, null, new Float(10.00), null, null,
			"printable columns per inch for PDF design"
		},{
			"OutputEdit", "editorCellGridColor", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, "#CCCCFF", null, null,
			"Grid line color for the character cell grid"
		},{
			"OutputEdit", "editorInchGridColor", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, "#FFCCCC", null, null,
			"Grid line color for the form inches grid"
		},{
			"UIDefaults", "[UIDefaults]", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			""
		},{
			"UIDefaults", "allowXpTheme", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Allow XP theme to be used"
		},{
			"UIDefaults", "editInsetTop", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(0), null, null,
			"Top insets for data entry widgets"
		},{
			"UIDefaults", "editInsetLeft", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(1), null, null,
			"Left insets for data entry widgets"
		},{
			"UIDefaults", "editInsetBottom", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(0), null, null,
			"Bottom insets for data entry widgets"
		},{
			"UIDefaults", "editInsetRight", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(0), null, null,
			"Right insets for data entry widgets"
		},{
			"UIDefaults", "caretColor", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, "#000000", null, null,
			"Caret color for data entry widgets"
		},{
			"UIDefaults", "showMessageDialogs", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Show MESSAGE text in a popup dialog"
		},{
			"UIDefaults", "showWarningDialogs", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Show WARNING text in a popup dialog"
		},{
			"UIDefaults", "showErrorDialogs", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Show ERROR text in a popup dialog"
		},{
			"UIDefaults", "scanTooltip", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, "Click to scan for a value from a lookup file", null, null,
			"Scan button tooltip"
		},{
			"Performance", "[Performance]", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			""
		},{
			"Performance", "repaintLevel", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(1), null, null,
			"Screen repaint optimization level"
		},{
			"Performance", "scalingQuality", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, SCALING_QUALITY_HIGH, "scaling", null,
			"Determine how images are scaled"
		},{
			"Performance", "tcpNoDelay", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"TCP_NODELAY setting"
		},{
			"Performance", "busyRepaintTimer", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(600), null, null,
			"Milliseconds between repaints when waiting on server (600=1 Second)"
		},{
			"LocalPaths", "[LocalPaths]", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			""
		},{
			"LocalPaths", "userHome", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, String.class,
			null, null, getSysProp("user.home"), null, null,
			"Local user home directory"
		},{
			"LocalPaths", "clientHome", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, String.class,
			null, null, getSysProp("user.dir"), null, null,
			"Appx Client home directory"
		},{
			"LocalPaths", "userClientRoot", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, String.class,
			null, null, "$(userHome)" + File.separatorChar + ".appx", null, null,
			"Appx Client root directory for all local files or a user"
		},{
			"LocalPaths", "cacheRoot", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, String.class,
			null, null, "$(userClientRoot)" + File.separatorChar + "cache", null, null,
			"Cache path root directory for all client cache files"
		},{
			"LocalPaths", "cachePath", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, String.class,
			null, null, "$(cacheRoot)" + File.separatorChar + "$(host)" + File.separatorChar + "$(port)", null, null,
			"Cache path directory for the current session"
		},{
			"LocalPaths", "tokenCachePath", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, String.class,
			null, null, "$(cachePath)" + File.separatorChar + "Token", null, null,
			"Token cache path directory for the current session"
		},{
			"LocalPaths", "resourceCachePath", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, String.class,
			null, null, "$(cachePath)" + File.separatorChar + "Resource", null, null,
			"Resource cache path directory for the current session"
		},{
			"LocalPaths", "printCachePath", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, String.class,
			null, null, "$(cachePath)" + File.separatorChar + "Print", null, null,
			"Print cache path directory for the current session"
		},{
			"LocalPaths", "dataCachePath", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.TRUE, String.class,
			null, null, "$(cachePath)" + File.separatorChar + "Data", null, null,
			"Data cache path directory for the current session"
		},{
			"LocalPaths", "themeHome", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, "$(clientHome)" + File.separatorChar + "themes", null, null,
			"Root theme directory to use in locating all themes"
		},{
			"LocalPaths", "themeDir", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, "$(clientHome)" + File.separatorChar + "themes" + File.separatorChar + "$(themeName)",
			null, null, "Theme directory currently in use"
		},{
			"Startup", "[Startup]", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			""
		},{
			"Startup", "loginPositionX", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(300), null, null,
			"Login Dialog screen position X"
		},{
			"Startup", "loginPositionY", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(300), null, null,
			"Login Dialog screen position Y"
		},{
			"Startup", "presentationMode", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Hide frame, stretch to fill screen, and center"
		},{
			"Startup", "presentationFg", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, "#FFFFFF", null, null,
			"Background color to fill around client window"
		},{
			"Startup", "presentationBg", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, "#000000", null, null,
			"Background color to fill around client window"
		},{
			"Startup", "netcardLockupFix", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Workaround for bad notebook netcard, limit constants exchanged"
		},{
			"Startup", "autoFontScaling", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Can font size auto adjust as window resizes"
		},{
			"Startup", "baseFontName", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			fontList, null, LocalPrint.getDefaultInputFontName(), "font", null,
			"Base font to use on screens"
		},{
			"Startup", "initialFontSize", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(14), null, null,
			"Base font size to use on startup"
		},{
			"Startup", "widgetFontAdjust", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(0), null, null,
			"Font scaling adjustment for widgets"
		},{
			"Startup", "baseTilingMode", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			tileModeList, null, null, "bmode", null,
			"Base wallpaper tiling mode"
		},{
			"Startup", "baseWallpaper1", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, null, "tile1", null,
			"Base wallpaper for level 1 windows"
		},{
			"Startup", "baseWallpaper2", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, null, "tile2", null,
			"Base wallpaper for level 2 windows"
		},{
			"Startup", "baseWallpaper3", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, null, "tile3", null,
			"Base wallpaper for level 3 windows"
		},{
			"Startup", "baseWallpaper4", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, null, "tile4", null,
			"Base wallpaper for level 4 windows"
		},{
			"Startup", "baseWallpaper5", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, null, "tile5", null,
			"Base wallpaper for level 5 windows"
		},{
			"Startup", "colorAppletBg", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "appletBg", null,
			"Applet Background Color"
		},{
			"Startup", "colorBoldFg", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "boldFg", null,
			"Bold Foreground Color"
		},{
			"Startup", "colorButtonBg", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "buttonBg", null,
			"Button Background Color"
		},{
			"Startup", "colorButtonFg", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "buttonFg", null,
			"Button Foreground Color"
		},{
			"Startup", "colorEditBg", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "editBg", null,
			"Edit Background Color"
		},{
			"Startup", "colorFrameBg", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "frameBg", null,
			"Frame Background Color"
		},{
			"Startup", "colorFrameFg", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "frameFg", null,
			"Frame Foreground Color"
		},{
			"Startup", "colorStdBg", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "bg", null,
			"Standard Background Color"
		},{
			"Startup", "colorStdFg", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "fg", null,
			"Standard Foreground Color"
		},{
			"Startup", "colorScrollSelectActive", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, "#0000FF", null, null,
			"Color of scrolling selector border on active record"
		},{
			"Startup", "colorScrollSelectOther", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, "#FF0000", null, null,
			"Color of scrolling selector border on other records"
		},{
			"Startup", "colorWindowBg", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "windowBg", null,
			"Window Background Color"
		},{
			"Startup", "guiLook", Boolean.FALSE,
			Boolean.FALSE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, "appx", "look", null,
			"LookAndFeel Java theme to use"
		},{
			"Startup", "showOptionsTab", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Show the Login Options tab?"
		},{
			"Startup", "commandShell", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, null, "shell", null,
			"OS Command Shell for launching files"
		},{
			"Startup", "connectMode", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, Globals.CONNECT_MODE_BOTH, "mode", null,
			"Preset the connection type"
		},{
			"Startup", "embedApplet", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, "embed", Boolean.TRUE,
			"Should the applet run embedded"
		},{
			"Startup", "enginePath", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, null, "pathname", null,
			"Engine pathname for Local execution"
		},{
			"Startup", "mapOptionKey", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "optkey", null,
			"Key to use for the Option key"
		},{
			"Startup", "profileName", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			"Name of profile to use from INI file"
		},{
			"Startup", "remoteHost", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "host", null,
			"Remote login hostname"
		},{
			"Startup", "remotePassword", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "password", null,
			"Remote login password"
		},{
			"Startup", "remotePort", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(0), "port", null,
			"Remote connection Appx server port"
		},{
			"Startup", "remoteUser", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "user", null,
			"Remote login user id"
		},{
			"Startup", "runApplication", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "application", null,
			"Application to run on startup"
		},{
			"Startup", "runDatabase", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "database", null,
			"Database to run on startup"
		},{
			"Startup", "runProcess", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "process", null,
			"Process to run on startup"
		},{
			"Startup", "runProcessType", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "ptype", null,
			"Process Type to run on startup"
		},{
			"Startup", "screenRows", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(21), "rows", null,
			"Screen grid cell rows"
		},{
			"Startup", "screenColumns", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(80), "cols", null,
			"Screen grid cell columns"
		},{
			"Startup", "screenAspect", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Float.class,
			null, null, new Float(2.625), null, null,
			"Screen cell width multiplier to get height"
		},{
			"Startup", "showDateScans", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, "datescan", Boolean.TRUE,
			"Show scan buttons on date fields"
		},{
			"Startup", "showMenubar", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Show Menubar on client window"
		},{
			"Startup", "showToolbar", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Show Toolbar on client window"
		},{
			"Startup", "showScanButtons", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Show Scan Buttons on client window"
		},{
			"Startup", "startupWallMode", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, "smode", null,
			"Wallpaper tiling mode for startup wallpaper"
		},{
			"Startup", "startupWallpaper", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, null, "splash", null,
			"Wallpaper to load into the window in start"
		},{
			"Startup", "themeName", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, "default", "theme", null,
			"Name of theme directory to use"
		},{
			"Startup", "windowTitle", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, "APPX - $(host):$(port)", "title", null,
			"Text to show in the window title"
		},{
			"Startup", "mergeBoxes", Boolean.TRUE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Merge boxes that touch top and two sides of screen"
		},{
			"Debug", "[Debug]", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			""
		},{
			"Debug", "loggingEnabled", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Turn on debug logging"
		},{
			"Debug", "debugNotifyLevel", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			AppxDebug.severityText, null, new Integer(6), null, null,
			"Set debug level for popup dialogs"
		},{
			"Debug", "debugLogLevel", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			AppxDebug.severityText, null, new Integer(0), null, null,
			"Set debug level for logging to the logfile"
		},{
			"Debug", "memoryCheckTimer", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(15), null, null,
			"Seconds between About Dialog memory checks"
		},{
			"LogOptions", "[LogOptions]", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			""
		},{
			"LogOptions", "logClassCreation", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log the creation of Java classes"
		},{
			"LogOptions", "logServerRequests", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log server request messages"
		},{
			"LogOptions", "logObjectEvents", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log object events"
		},{
			"LogOptions", "logTokenScanList", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log Token Scanlist information"
		},{
			"LogOptions", "logGetFileList", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log get file list information"
		},{
			"LogOptions", "logGetFieldList", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log get field list information"
		},{
			"LogOptions", "logBitsSent", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log bits sent"
		},{
			"LogOptions", "logBitsRecv", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log bits received"
		},{
			"LogOptions", "logKeyboardEvents", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log keyboard events"
		},{
			"LogOptions", "logKeyboardEventStack", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log keyboard event stack info"
		},{
			"LogOptions", "logTopBoxTitle", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log topmost window titles"
		},{
			"LogOptions", "logConsoleToFile", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.TRUE, null, null,
			"Log console debug info to logfile"
		},{
			"LogOptions", "logRawWidgetData", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log raw widget data"
		},{
			"LogOptions", "logRawEventData", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log raw event data"
		},{
			"LogOptions", "logFileTransfers", Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.class,
			null, null, Boolean.FALSE, null, null,
			"Log file transfer statistics"
		},{
			"LastLogin", "[LastLogin]", Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			""
		},{
			"LastLogin", "lastHost", Boolean.FALSE,
			Boolean.FALSE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			"Remote login hostname"
		},{
			"LastLogin", "lastPort", Boolean.FALSE,
			Boolean.FALSE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, Integer.class,
			null, null, new Integer(8060), null, null,
			"Remote connection Appx server port"
		},{
			"LastLogin", "lastUser", Boolean.FALSE,
			Boolean.FALSE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			"Remote login user id"
		},{
			"LastLogin", "lastPassword", Boolean.TRUE,
			Boolean.FALSE, Boolean.FALSE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			"Remote login password"
		},{
			"LastLogin", "lastPath", Boolean.FALSE,
			Boolean.FALSE, Boolean.TRUE, Boolean.FALSE,
			Boolean.TRUE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			"Engine pathname for Local execution"
		},{
			"LastLogin", "lastTab", Boolean.FALSE,
			Boolean.FALSE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			"Engine pathname for Local execution"
		},{
			"LastLogin", "lastIniFile", Boolean.FALSE,
			Boolean.FALSE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			"Last profile"
		},{
			"LastLogin", "lastPid", Boolean.FALSE,
			Boolean.FALSE, Boolean.TRUE, Boolean.FALSE,
			Boolean.FALSE, Boolean.FALSE, String.class,
			null, null, null, null, null,
			"Last server side process id"
		}
	};
	
	/**
	 * One slot per options row, holding the string last produced by the string getters with
	 * caching on; null means recompute. Setters clear only their own slot, so a row whose text was
	 * built from another row's value keeps the old text until resetExpandedCache() runs.
	 */
	private static String[] expandedCache;
	/**
	 * Built lazily by getDefaultEditInsets() and cleared only by reset(), so later changes to the
	 * editInset options take effect only after the next reset().
	 */
	private static Insets defaultEditInsets;
	/**
	 * Shared generator behind rndByte() and therefore behind every "$(rndByte)" expansion.
	 */
	private static final Random random = new Random();
	/**
	 * Handle created by loadFromIniFile() and reused by saveToIniFile(); it stays null on an
	 * instance that never loaded, which is why save() needs setIniFile() first.
	 */
	private INIFile ini;
	/**
	 * Explicit INI path set by setIniFile(); when null, getIniFile() falls back to preferences.ini
	 * under the client user home.
	 */
	private String iniFile;

/*
 * Options table end
 */

	private static final void populateScanLists() {
		// Fills the choice lists and pushes them into their rows while tileModeList is null.
		// setOptionList() needs optionPointers, so reset() must have run before this; a tag
		// missing from the map is skipped without any message.
		if (tileModeList == null) {
			String[] iSizes =
			{"Small", "Medium", "Large"};
			String[] iStyles =
			{"Icons", "Text", "Both"};
			String[] ssl =
			{"required", "optional", "disabled"};
			iconSizeList = iSizes;
			iconStyleList = iStyles;
			SSLModeList = ssl;
			// Font families and character sets come from the running platform, so these lists
			// differ between machines.
			fontList = getSystemFontNames();
			encodingList = getEncodingList();
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			gDevs = ge.getScreenDevices();
			// Display numbers are 1-based strings: with two screens the list is {"1", "2"},
			// matching the range getGraphicsConfiguration() accepts.
			displayList = new String[gDevs.length];
			for (int i = 0; i < gDevs.length; i++) {
				displayList[i] = (i+1) + "";
			}
			/*
			 * Keep run-time option root list in synch
			 * 	with .ini list values
			 */
			setOptionList("baseTilingMode", tileModeList);
			setOptionList("toolbarIconSize", iSizes);
			setOptionList("toolbarStyle", iStyles);
			setOptionList("baseFontName", fontList);
			setOptionList("characterEncoding", encodingList);
			setOptionList("displayNumber", displayList);
			setOptionList("SSLMode", ssl);
		}
	}
	
	/**
	 * Copies the names of Charset.availableCharsets() into an array in the map's own key order.
	 * The array is sized from the map first, so the loop fills every slot exactly once.
	 */
	private static final String[] getEncodingList() {
		Map map = Charset.availableCharsets();
		Iterator it = map.keySet().iterator();
		String[] result = new String[map.size()];
		for (int counter = 0; it.hasNext(); counter++) {
			result[counter] = (String )it.next();
		}
		return result;
	}
	
	/**
	 * Asks the local graphics environment on every call; nothing is cached here.
	 */
	private static final String[] getSystemFontNames() {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		return ge.getAvailableFontFamilyNames();
	}
	
	/**
	 * Rebuilds the debug mask from the fifteen logging options, each adding its own power of two,
	 * so the sum equals a bitwise OR of distinct bits. Starting from zero drops the bits of
	 * options now off. The bit values follow the code, not the row order: logKeyboardEventStack is
	 * 2048 while logTopBoxTitle is 512. With defaults only logConsoleToFile is on, giving 1024;
	 * turning on logServerRequests and logBitsSent as well gives 1024 + 2 + 64 = 1090.
	 */
	public static final void updateDebugMask() {
		AppxDebug.debugMask = 0;
		if (getOptionValueBoolean("logClassCreation")) {
			AppxDebug.debugMask ++;
		}
		if (getOptionValueBoolean("logServerRequests")) {
			AppxDebug.debugMask += 2;
		}
		if (getOptionValueBoolean("logObjectEvents")) {
			AppxDebug.debugMask += 4;
		}
		if (getOptionValueBoolean("logTokenScanList")) {
			AppxDebug.debugMask += 8;
		}
		if (getOptionValueBoolean("logGetFileList")) {
			AppxDebug.debugMask += 16;
		}
		if (getOptionValueBoolean("logGetFieldList")) {
			AppxDebug.debugMask += 32;
		}
		if (getOptionValueBoolean("logBitsSent")) {
			AppxDebug.debugMask += 64;
		}
		if (getOptionValueBoolean("logBitsRecv")) {
			AppxDebug.debugMask += 128;
		}
		if (getOptionValueBoolean("logKeyboardEvents")) {
			AppxDebug.debugMask += 256;
		}
		if (getOptionValueBoolean("logTopBoxTitle")) {
			AppxDebug.debugMask += 512;
		}
		if (getOptionValueBoolean("logConsoleToFile")) {
			AppxDebug.debugMask += 1024;
		}
		if (getOptionValueBoolean("logKeyboardEventStack")) {
			AppxDebug.debugMask += 2048;
		}
		if (getOptionValueBoolean("logRawWidgetData")) {
			AppxDebug.debugMask += 4096;
		}
		if (getOptionValueBoolean("logRawEventData")) {
			AppxDebug.debugMask += 8192;
		}
		if (getOptionValueBoolean("logFileTransfers")) {
			AppxDebug.debugMask += 16384;
		}
	}
	
	/**
	 * Adds 16 to the icon height for any style other than Icons. Example: Both with Medium icons
	 * gives 24 + 16 = 40, Text gives 0 + 16 = 16, and Icons with Large gives 32.
	 */
	public static final int getToolbarContentHeight() {
		if (!getOptionValueString("toolbarStyle").equals("Icons")) {
			return getToolbarIconHeight() + 16;
		} else {
			return getToolbarIconHeight();
		}
	}
	
	/**
	 * Text style has no icons, so the height is 0. Sizes match case-insensitively, and a missing
	 * or unrecognised size falls through to 24, the Medium height.
	 */
	public static final int getToolbarIconHeight() {
		if (getOptionValueString("toolbarStyle").equals("Text")) {
			return 0;
		}
		if (getOptionValueString("toolbarIconSize") != null) {
			String iSize = getOptionValueString("toolbarIconSize");
			if (iSize.equalsIgnoreCase("Small")) {
				return 16;
			} else if (iSize.equalsIgnoreCase("Medium")) {
				return 24;
			} else if (iSize.equalsIgnoreCase("Large")) {
				return 32;
			}
		}
		return 24;  //  Default
	}
	
	/**
	 * Left-pads rndByte() with zeros to exactly three digits: 7 becomes "007", 42 becomes "042"
	 * and 127 stays "127". It never exceeds three digits because rndByte() stays below 128.
	 */
	public static final String rndByteString() {
		String result = rndByte() + "";
		while (result.length() < 3) {
			result = "0" + result;
		}
		return result;
	}
	
	/**
	 * Returns 0 through 127 inclusive.
	 */
	public static final int rndByte() {
		return random.nextInt(128);
	}
	
	/**
	 * Replaces "$(name)" tokens with values; null input gives null, and text without "$(" comes
	 * back unchanged. Each replace() call changes only the first case-insensitive match, so a
	 * token written twice is expanded once per pass. The order is: legacy short names rewritten to
	 * option tags, then the special tokens, then every option tag, then system properties. Option
	 * values come through getOptionValueString(), which expands and caches them in turn, so
	 * chained defaults resolve recursively.
	 */
	public static final String expandAppxString(String tokenizedString, boolean adjustSlashes) {
		if (tokenizedString == null) {
			return null;
		}
		if (tokenizedString.indexOf("$(") < 0) {
			return tokenizedString;
		}
		// support old tokenized names
		tokenizedString = replace(tokenizedString, "$(host)", "$(remoteHost)");
		tokenizedString = replace(tokenizedString, "$(user)", "$(remoteUser)");
		tokenizedString = replace(tokenizedString, "$(pathname)", "$(enginePath)");
		tokenizedString = replace(tokenizedString, "$(pid)", "$(lastPid)");
		tokenizedString = replace(tokenizedString, "$(port)", "$(remotePort)");
		// When the last login tab was Local, the host becomes fixed text before the option loop
		// could insert remoteHost's value.
		if ((getOptionValueString("lastTab") != null) &&
				getOptionValueString("lastTab").equals("Local")) {
			tokenizedString = replace(tokenizedString, "$(remoteHost)", "localhost");
		}
		if (tokenizedString.indexOf("$(now)") >= 0) {
			tokenizedString = replace(tokenizedString, "$(now)", now(Globals.DATE_FORMAT_APPX_RAW));
		}
		// Each expansion draws a new number, though a row already held in expandedCache keeps the
		// one drawn first, just as a cached "$(now)" keeps its first time.
		if (tokenizedString.indexOf("$(rndByte)") >= 0) {
			tokenizedString =
				replace(tokenizedString, "$(rndByte)", rndByteString());
		}
		// Walks the rows in table order and substitutes each option's expanded value; a null value
		// deletes the token. Traced through the cachePath default: "$(cacheRoot)" becomes
		// cacheRoot's expansion, say "/home/u/.appx/cache". Later in the walk "$(remoteHost)" and
		// "$(remotePort)" get those options' values, giving "/home/u/.appx/cache/h/8060" for host
		// h and port 8060.
		for (Object[] option : options) {
			if (tokenizedString.indexOf("$(" + option[OPTION_TAG] + ")") >= 0) {
				tokenizedString =
					replace(tokenizedString, "$(" + option[OPTION_TAG] + ")", getOptionValueString((String )option[OPTION_TAG]));
			}
		}
		// System properties are tried last, so an option tag always takes precedence over a
		// property of the same name; "$(user.home)" becomes the JVM's user.home.
		Properties prop = System.getProperties();
		for (Enumeration e = prop.keys(); e.hasMoreElements();) {
			String key = (String )e.nextElement();
			String val = (String )prop.get(key);
			if (tokenizedString.indexOf("$(" + key + ")") >= 0) {
				tokenizedString =
					replace(tokenizedString, "$(" + key + ")", val);
			}
		}
		// Rewrites every separator to the platform's own, so "C:/x/y" becomes "C:\x\y" on Windows;
		// the option getters pass false, so only direct callers get this.
		if (adjustSlashes) {
			if (File.separatorChar == '/') {
				 tokenizedString = tokenizedString.replace('\\','/');
			} else {
				 tokenizedString = tokenizedString.replace('/','\\');
			}			
		}
		return tokenizedString;
	}
	
	/**
	 * Before reset() builds optionPointers this reads the user.home property directly, because the
	 * option lookup would fail. Afterwards it uses the userHome option, which a profile may
	 * override. Either way ".appx" is appended.
	 */
	public static final String getClientUserHome()	{
		if (optionPointers == null) {
			return (getSysProp("user.home") + File.separatorChar + ".appx");
		} else {
			return (getOptionValueString("userHome") + File.separatorChar + ".appx");
		}
	}
	
	/**
	 * Creates the shared instance on first use through reset(), which also rebuilds the tag map
	 * and the cache.
	 */
	public static Globals getCurrentGlobals() {
		if (currentGlobals == null) {
			reset();
		}
		return currentGlobals;
	}
	
	/**
	 * Uses the path set on the current instance, or the default file when none was set.
	 */
	public static final String getIniFile() {
		return ((getCurrentGlobals().iniFile == null) ? getIniFileDefault() : getCurrentGlobals().iniFile);
	}
	
	private static final String getIniFileDefault() {
		return (getClientUserHome() + File.separatorChar + Globals.DEFAULT_INI_FILENAME);
	}
	
	/**
	 * The setters copy this auto-save flag into the force-save column on every non-forced set.
	 */
	public static final boolean getOptionAutoSave(int index) {
		return (Boolean )(options[index][OPTION_AUTOSAVE]);
	}
	
	/*
	 * If you change one of the getOptionMapping() calls below
	 * make sure you also change the function of the same name
	 * 	that includes a 'section' string parameter
	 */
	
	public static final int[] getOptionMapping() {
		// Passing null means every section.
		return (getOptionMapping(null));
	}
	
	/*
	 * If you change one of this and the getOptionMapping() call above
	 * make sure you also change the other
	 */
	
	public static final int[] getOptionMapping(String section) {
		// Lists the row indices shown for a section, in table order, using the same filter as
		// getOptionCount(). A row counts when it is visible, or when showExperimental is on, and
		// lastPassword never counts. Section header rows such as "[Options]" pass the filter too.
		// The array is sized from getOptionCount(), so the two filters must stay identical or the
		// loop writes past the end or leaves trailing zeros. A section with nothing visible, or an
		// unknown section, returns null.
		int cnt = getOptionCount(section);
		if (cnt <= 0) {
			return null;
		}
		int[] result = new int[cnt];
		for (int i = 0, idx = 0; i < options.length; i++) {
			if ((section == null) || options[i][OPTION_SECTION].equals(section)) {
				// The identity test against Boolean.FALSE works because every row uses the Boolean
				// constants; a row built with new Boolean(false) would be treated as hidden.
				if ((options[i][OPTION_HIDDEN] == Boolean.FALSE) || getOptionValueBoolean("showExperimental")) {
					if (!options[i][OPTION_TAG].equals("lastPassword")) {
						result[idx++] = i;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Counts every row, hidden, header and lastPassword included; it is the bound for raw row
	 * indices.
	 */
	public static final int getCompleteOptionCount() {
		return options.length;
	}
	
	public static final int getOptionCount() {
		return getOptionCount(null);
	}
	
	/**
	 * Example with showExperimental off: SSL counts its header plus five options, 6, while
	 * Experimental counts 0 because all its rows are hidden, so getOptionMapping("Experimental")
	 * returns null.
	 */
	public static final int getOptionCount(String section) {
		int cnt = 0;
		for (Object[] option : options) {
			if ((section == null) || option[OPTION_SECTION].equals(section)) {
				if ((option[OPTION_HIDDEN] == Boolean.FALSE) || getOptionValueBoolean("showExperimental")) {
					if (!option[OPTION_TAG].equals("lastPassword")) {
						cnt++;
					}
				}
			}
		}
		return cnt;
	}
	
	public static final Object getOptionDataType(int index) {
		return options[index][OPTION_DATATYPE];
	}
	
	/**
	 * Entries for list rows stay null until populateScanLists() runs, except debugNotifyLevel and
	 * debugLogLevel, whose list comes from the debug class's severityText when this class is
	 * initialised.
	 */
	public static final Object getOptionDataList(int index) {
		return options[index][OPTION_DATALIST];
	}
	
	/**
	 * Looks the row up by tag and formats its default. An unknown tag prints an error with a stack
	 * trace and returns null instead of throwing; the lookup needs optionPointers from reset().
	 */
	public static final String getOptionDefaultValueString(String tag) {
		Integer ptr = optionPointers.get(tag);
		if (ptr != null) {
			return (getOptionDefaultValueString(ptr.intValue()));
		} else {
			System.err.println("Globals.getOptionDefaultValueString() failed.  Unknown Option Tag=" + tag);
			Thread.dumpStack();
			return null;
		}
	}
	
	public static final String getOptionDescription(int index) {
		return (String )options[index][OPTION_DESC];
	}
	
	/**
	 * Any option is editable while no view exists or the view is not connected. Once connected,
	 * only rows whose runtime-edit flag is true stay editable. Example: characterEncoding has that
	 * flag set and SSLMode does not, so SSLMode locks during a session.
	 */
	public static final boolean getOptionEditable(int idx) {
		if ((CharView.currentView == null) || !CharView.currentView.isConnected() ||
				((Boolean )options[idx][OPTION_EDIT_AT_RUNTIME]).booleanValue()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * An unknown tag is reported and answers false, so it never looks editable.
	 */
	public static final boolean getOptionEditable(String tag) {
		Integer ptr = optionPointers.get(tag);
		if (ptr != null) {
			return (getOptionEditable(ptr.intValue()));
		} else {
			System.err.println("Globals.getOptionEditable() failed.  Unknown Option Tag=" + tag);
			Thread.dumpStack();
			return false;
		}
	}

	/**
	 * Gives the default as display text for list choices. String rows return the default itself,
	 * and Integer rows use the default as an index into the choice list, so debugNotifyLevel's
	 * default 6 selects element 6 of its list. Other types yield null. A missing list or an index
	 * past its end is caught and printed, and the method returns null.
	 */
	public static final String getOptionDefaultValueListString(int idx) {
		Object obj = options[idx][OPTION_DEFAULT];
		String result = null;
		if (obj == null) {
			return null;
		}
		try {
			if (options[idx][OPTION_DATATYPE] == String.class) {
				result = (String )obj;
			} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
				String[] list = (String[] )options[idx][OPTION_DATALIST];
				result = list[((Integer )obj).intValue()];
			}
		} catch (Exception e) {
			System.err.println("Globals.getOptionDefaultValueString() failed.  "
				+ "Exception=" + e);
		}
		return result;
	}
	
	/**
	 * Formats the default by data type with toString(), so Float 6.0 gives "6.0" and Boolean.TRUE
	 * gives "true". A null default gives null. saveToIniFile() compares against this text, so a
	 * stored value counts as the default only when it formats identically.
	 */
	public static final String getOptionDefaultValueString(int idx) {
		Object obj = options[idx][OPTION_DEFAULT];
		String result = null;
		if (obj == null) {
			return null;
		}
		try {
			if (options[idx][OPTION_DATATYPE] == String.class) {
				result = (String )obj; 
			} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
				result = ((Integer )obj).toString(); 
			} else if (options[idx][OPTION_DATATYPE] == Float.class) {
				result = ((Float )obj).toString(); 
			} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
				result = ((Boolean )obj).toString(); 
			}
		} catch (Exception e) {
			System.err.println("Globals.getOptionDefaultValueString() failed.  "
				+ "Exception=" + e);
		}
		return result;
	}
	
	/**
	 * Set by every setter; saveToIniFile() writes a real value only for rows where this is true.
	 */
	public static final boolean getOptionForceSave(int index) {
		return (Boolean )options[index][OPTION_FORCESAVE];
	}
	
	/**
	 * Legacy name for the row; for example remoteHost carries "host" and baseFontName carries
	 * "font".
	 */
	public static final String getOptionOldTag(int index) {
		return (String )options[index][OPTION_OLD_TAG];
	}
	
	public static final String getOptionSection(int index) {
		return (String )options[index][OPTION_SECTION];
	}
	
	public static final String getOptionTag(int index) {
		return (String )options[index][OPTION_TAG];
	}
	
	public static final Boolean getOptionHidden(int index) {
		return (Boolean )options[index][OPTION_HIDDEN];
	}
	
	/**
	 * Returns the raw runtime value with no default fallback and no conversion, so it is null for
	 * an option never set; an unknown tag prints an error and returns null.
	 */
	public static final Object getOptionValue(String tag) {
		Integer ptr = optionPointers.get(tag);
		Object result = null;
		if (ptr != null) {
			int idx = ptr.intValue();
			result = options[idx][OPTION_VALUE]; 
		} else {
			System.err.println("Globals.getOptionValue() failed.  " + "Unknown Option Tag=" + tag);
			Thread.dumpStack();
		}
		return result;
	}
	
	/**
	 * Takes the runtime value, else the default, and converts it by data type. A String is true
	 * only for "true" in any case, and Integer and Float are true when nonzero after truncation,
	 * so a Float 0.5 counts as false. A failed cast, or a null Boolean with no default, is caught
	 * and gives false, as does an unknown tag.
	 */
	public static final boolean getOptionValueBoolean(String tag) {
		Integer ptr = optionPointers.get(tag);
		boolean result = false;
		if (ptr != null) {
			int idx = ptr.intValue();
			Object obj = options[idx][OPTION_VALUE]; 
			if (obj == null) {
				obj = options[idx][OPTION_DEFAULT];
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					result = (new Boolean((String )obj)).booleanValue(); 
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					result = (((Integer )obj).intValue() != 0);
				} else if (options[idx][OPTION_DATATYPE] == Float.class) {
					result = (((Float )obj).intValue() != 0); 
				} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
					result = ((Boolean )obj).booleanValue(); 
				}
			} catch (Exception e) {
				System.err.println("Globals.getOptionValueBoolean() failed.  " + "Exception=" + e);
			}
		} else {
			System.err.println("Globals.getOptionValueBoolean() failed.  " + "Unknown Option Tag=" + tag);
			Thread.dumpStack();
		}
		return result;
	}
	
	/**
	 * Same fallback as the boolean getter; Strings parse with Float.parseFloat and Booleans become
	 * 1 or 0. A parse failure such as "abc" is caught and leaves 0.
	 */
	public static final float getOptionValueFloat(String tag) {
		Integer ptr = optionPointers.get(tag);
		float result = 0;
		if (ptr != null) {
			int idx = ptr.intValue();
			Object obj = options[idx][OPTION_VALUE]; 
			if (obj == null) {
				obj = options[idx][OPTION_DEFAULT];
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					result = Float.parseFloat((String )obj); 
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					result = ((Integer )obj).intValue(); 
				} else if (options[idx][OPTION_DATATYPE] == Float.class) {
					result = ((Float )obj).floatValue(); 
				} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
					result = (((Boolean )obj).booleanValue() ? 1 : 0); 
				}
			} catch (Exception e) {
				System.err.println("Globals.getOptionValueFloat() failed.  " +
					"Exception=" + e);
			}
		} else {
			System.err.println("Globals.getOptionValueFloat() failed.  " + "Unknown Option Tag=" + tag);
			Thread.dumpStack();
		}
		return result;
	}
	
	/**
	 * Unlike the other getters this returns 0 before reset() has built optionPointers, so it may
	 * run that early. Float values truncate toward zero: screenAspect's default 2.625 gives 2 and
	 * timeoutMultiplier's 1.0 gives 1. String rows parse with Integer.parseInt, which is how
	 * displayNumber's "1" becomes 1; a value such as "1.5" fails and yields 0.
	 */
	public static final int getOptionValueInteger(String tag) {
		if (optionPointers == null) {
			return 0;
		}
		Integer ptr = optionPointers.get(tag);
		int result = 0;
		if (ptr != null) {
			int idx = ptr.intValue();
			Object obj = options[idx][OPTION_VALUE];
			if (obj == null) {
				obj = options[idx][OPTION_DEFAULT];
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					result = Integer.parseInt((String )obj); 
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					result = ((Integer )obj).intValue();
				} else if (options[idx][OPTION_DATATYPE] == Float.class) {
					result = ((Float )obj).intValue();
				} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
					result = (((Boolean )obj).booleanValue() ? 1 : 0);
				}
			} catch (Exception e) {
				System.err.println("Globals.getOptionValueInteger() failed.  "
					+ "Exception=" + e);
			}
		} else {
			System.err.println("Globals.getOptionValueInteger() failed.  "
				+ "Unknown Option Tag=" + tag);
			Thread.dumpStack();
		}
		return result;
	}
	
	/**
	 * Falls back to the default and uses the expanded cache, so "$(...)" tokens in expanding rows
	 * come back resolved.
	 */
	public static final String getOptionValueString(String tag) {
		return (getOptionValueString(tag, true));
	}
	
	/**
	 * Makes the default fallback optional while keeping the cache on.
	 */
	public static final String getOptionValueString(String tag, boolean useDefault) {
		return (getOptionValueString(tag, useDefault, true));
	}
	
	/**
	 * Like getOptionValueListString() but with no expansion, caching or directory creation; with
	 * useDefault false it returns only what was explicitly set.
	 */
	public static final String getRawOptionValueListString(String tag, boolean useDefault) {
		Integer ptr = optionPointers.get(tag);
		String result = null;
		if (ptr != null) {
			int idx = ptr.intValue();
			Object obj = options[idx][OPTION_VALUE]; 
			if ((obj == null) && useDefault) {
				obj = options[idx][OPTION_DEFAULT];
			}
			if (obj == null) {
				return null;
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					result = (String )obj; 
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					String[] list = (String[] )options[idx][OPTION_DATALIST];
					result = list[((Integer )obj).intValue()];
				}
			} catch (Exception e) {
				System.err.println("Globals.getRawOptionValueListString() failed.  "
					+ "Exception=" + e);
			}
		} else {
			System.err.println("Globals.getRawOptionValueListString() failed.  "
				+ "Unknown Option Tag=" + tag);
			Thread.dumpStack();
		}
		return result;
	}
	
	/**
	 * List-aware twin of the cached string getter. String rows return their text, Integer rows map
	 * the stored index through the choice list, and other types yield null. With the cache on, the
	 * text is expanded if the row's expand flag is set, stored, and handed to Secure.createDirs if
	 * its create flag is set. With the cache off nothing is expanded, stored or created. The two
	 * getters share expandedCache, so whichever fills a row's slot first decides what the other
	 * returns for that row until the slot is cleared.
	 */
	public static final String getOptionValueListString(String tag, boolean useDefault, boolean useExpandedCache) {
		Integer ptr = optionPointers.get(tag);
		String result = null;
		if (ptr != null) {
			int idx = ptr.intValue();
			if ((expandedCache[idx] == null) || !useExpandedCache) {
				Object obj = options[idx][OPTION_VALUE]; 
				if ((obj == null) && useDefault) {
					obj = options[idx][OPTION_DEFAULT];
				}
				// A null value with no usable default returns before touching the cache, so the
				// next call looks again.
				if (obj == null) {
					return null;
				}
				try {
					if (options[idx][OPTION_DATATYPE] == String.class) {
						result = (String )obj; 
					} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
						String[] list = (String[] )options[idx][OPTION_DATALIST];
						result = list[((Integer )obj).intValue()];
					}
				} catch (Exception e) {
					System.err.println("Globals.getOptionValueListString() failed.  "
						+ "Exception=" + e);
				}
				if (useExpandedCache) {
					if (options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE) {
						expandedCache[idx] = expandAppxString(result, false);
					} else {
						expandedCache[idx] = result;
					}
					if (options[idx][OPTION_CREATEDIRS] == Boolean.TRUE) {
						Secure.createDirs(expandedCache[idx]);
					}
				}
			}
			if (useExpandedCache) {
				result = expandedCache[idx];
			}
		} else {
			System.err.println("Globals.getOptionValueListString() failed.  "
				+ "Unknown Option Tag=" + tag);
			Thread.dumpStack();
		}
		return result;
	}
	
	/**
	 * Returns the stored value, or the default when asked, as unexpanded text by data type;
	 * saveToIniFile() calls it with useDefault false, so only explicitly set values get written.
	 */
	public static final String getRawOptionValueString(String tag, boolean useDefault) {
		Integer ptr = optionPointers.get(tag);
		String result = null;
		if (ptr != null) {
			int idx = ptr.intValue();
			Object obj = options[idx][OPTION_VALUE]; 
			if ((obj == null) && useDefault) {
				obj = options[idx][OPTION_DEFAULT];
			}
			if (obj == null) {
				return null;
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					result = (String )obj; 
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					result = ((Integer )obj).toString(); 
				} else if (options[idx][OPTION_DATATYPE] == Float.class) {
					result = ((Float )obj).toString(); 
				} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
					result = ((Boolean )obj).toString(); 
				}
			} catch (Exception e) {
				System.err.println("Globals.getRawOptionValueString() failed.  "
					+ "Exception=" + e);
			}
		} else {
			System.err.println("Globals.getRawOptionValueString() failed.  "
				+ "Unknown Option Tag=" + tag);
			Thread.dumpStack();
		}
		return result;
	}
	
	/**
	 * Main string getter. On a cache miss, or when the cache is bypassed, it takes the value or
	 * default and formats it by type. It then expands "$(...)" when the row's expand flag is set
	 * and hands the text to Secure.createDirs when the create flag is set. With the cache on, the
	 * result is stored per row and returned directly on later calls without rereading the value.
	 * Example: userClientRoot's default "$(userHome)/.appx" expands to userHome's value plus
	 * "/.appx" and is passed to createDirs once, until its slot is cleared.
	 */
	public static final String getOptionValueString(String tag, boolean useDefault, boolean useExpandedCache) {
		Integer ptr = optionPointers.get(tag);
		String result = null;
		if (ptr != null) {
			int idx = ptr.intValue();
			if ((expandedCache[idx] == null) || !useExpandedCache) {
				Object obj = options[idx][OPTION_VALUE]; 
				if ((obj == null) && useDefault) {
					obj = options[idx][OPTION_DEFAULT];
				}
				if (obj == null) {
					return null;
				}
				try {
					if (options[idx][OPTION_DATATYPE] == String.class) {
						result = (String )obj; 
					} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
						result = ((Integer )obj).toString(); 
					} else if (options[idx][OPTION_DATATYPE] == Float.class) {
						result = ((Float )obj).toString(); 
					} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
						result = ((Boolean )obj).toString(); 
					}
				} catch (Exception e) {
					System.err.println("Globals.getOptionValueString() failed.  "
						+ "Exception=" + e);
				}
				if (useExpandedCache) {
					if (options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE) {
						expandedCache[idx] = expandAppxString(result, false);
					} else {
						expandedCache[idx] = result;
					}
					if (options[idx][OPTION_CREATEDIRS] == Boolean.TRUE) {
						Secure.createDirs(expandedCache[idx]);
					}
				}
				else {
					// Bypassing the cache still expands tokens and still hands the path on for
					// creation, only leaving expandedCache alone; loadFromIniFile() reaches this
					// branch for every row it reads.
					if (options[idx][OPTION_EXPANDSTRING] == Boolean.TRUE) {
						result = expandAppxString(result, false);
					}
					if (options[idx][OPTION_CREATEDIRS] == Boolean.TRUE) {
						Secure.createDirs(result);
					}					
				}
			}
			if (useExpandedCache) {
				result = expandedCache[idx];
			}
		} else {
			System.err.println("Globals.getOptionValueString() failed.  "
				+ "Unknown Option Tag=" + tag);
			Thread.dumpStack();
		}
		return result;
	}
	
	/**
	 * Called from the options table initialiser for the userHome and clientHome defaults, so it
	 * runs when this class is first initialised.
	 */
	private static final String getSysProp(String key) {
		return Secure.getSystemProperty(key);
	}

	/**
	 * Besides Character.isISOControl() it also answers true for '!' through '(' (codes 0x21 to
	 * 0x28), so '$' is true while space and ')' are false.
	 */
	public static boolean isISOControl(char c) {
		if (Character.isISOControl(c)) {
			return true;
		} else if ((c > ' ') && (c <= '(')) {
			return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Tests os.name for the substring "Windows", case-sensitively.
	 */
	public static boolean isWindowsOS() {
		if (System.getProperty("os.name").indexOf("Windows") != -1) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Fills the choice lists first so the PropertySheet is built with them, then opens it with
	 * true where launchEditorNoSave() passes false and a section name.
	 */
	public static final void launchEditor() {
		populateScanLists();
		new PropertySheet(true, null);
	}

	public static final void launchEditorNoSave() {
		launchEditorNoSave(null);
	}
	
	public static final void launchEditorNoSave(String section) {
		populateScanLists();
		new PropertySheet(false, section);
	}
	
	/**
	 * The Calendar and the formatter both use the default time zone. The output is cut to 16
	 * characters, so the pattern must produce at least that many or substring throws
	 * StringIndexOutOfBoundsException. With the raw pattern and 345 ms, the 17-character text
	 * ending in "345" is cut to end in "34".
	 */
	public static final String now(String format) {
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		SimpleDateFormat sdf;
		if (format == null) {
			sdf = new SimpleDateFormat(Globals.DATE_FORMAT_APPX_RAW);
		} else {
			sdf = new SimpleDateFormat(format);
		}
		sdf.setTimeZone(TimeZone.getDefault());
		return (sdf.format(cal.getTime()).substring(0, 16));
	}

	/**
	 * Replaces only the first occurrence, matching case-insensitively, and returns the target
	 * unchanged when either input is null or nothing matches; a null replacement deletes the
	 * match. Example: replace("a$(HOST)b$(host)", "$(host)", "x") gives "axb$(host)".
	 */
	public static final String replace(String searchTarget,
		String searchString, String newString) {
		String leftPart, rightPart;
		if ((searchTarget == null) || (searchString == null)) {
			return searchTarget;
		}
		int index = searchTarget.toLowerCase().indexOf(searchString.toLowerCase());
		if (index < 0) {
			return searchTarget;
		}
		leftPart = ((index > 0) ? searchTarget.substring(0, index) : "");
		newString = ((newString != null) ? newString : "");
		rightPart = ((index + searchString.length() < searchTarget.length()) ?
				searchTarget.substring((index + searchString.length())) : "");
		return leftPart + newString + rightPart;
	}
	
	/**
	 * Allocates a fresh cache of null slots, one per row, so every string getter recomputes; this
	 * is what refreshes rows whose defaults refer to a value that has since changed.
	 */
	public static final void resetExpandedCache() {
		expandedCache = new String[Globals.options.length];
	}
	
	/**
	 * Starts a new current instance and rebuilds the tag map and cache, but leaves the static
	 * options rows as they are, so runtime values and force-save flags set earlier survive. Tags
	 * are put in row order, so a repeated tag ends up mapped to its last row.
	 */
	public static final void reset() {
		defaultEditInsets = null;
		currentGlobals = new Globals();
		optionPointers = new Hashtable<Object,Integer>();
		for (int i = 0; i < options.length; i++) {
			optionPointers.put(options[i][OPTION_TAG], new Integer(i));
		}
		resetExpandedCache();
	}
	
	/**
	 * Saves through the current instance; both forms need setIniFile() to have run on it, because
	 * only loading creates the INI handle.
	 */
	public static final void save(String profileName) {
		getCurrentGlobals().saveToIniFile(profileName, false);
	}
	
	public static final void save(String profileName, boolean forceUpdate) {
		getCurrentGlobals().saveToIniFile(profileName, forceUpdate);
	}
	
	/**
	 * Swapping the instance changes the INI path and handle used by save(), but not the shared
	 * static option values.
	 */
	public static void setCurrentGlobals(Globals currentGlobals) {
		Globals.currentGlobals = currentGlobals;
	}
	
	/**
	 * Discards the previous instance through reset(), records the new path and loads the named
	 * profile, or the INI's own default profile when profileName is null. The getCurrentGlobals()
	 * call returns the instance reset() has just made.
	 */
	public static final void setIniFile(String iniFile, String profileName) {
		reset();
		getCurrentGlobals();
		currentGlobals.iniFile = iniFile;
		currentGlobals.loadFromIniFile(profileName);
	}
	
	/**
	 * Sets a value without touching the force-save flag. A null value restores the row's legacy
	 * value column, such as embedApplet's and showDateScans' TRUE, and null for rows without one.
	 * Text is parsed by data type; a bad number is caught and the previous value kept, though the
	 * cache slot has already been cleared.
	 */
	public static final void setOptionOldValue(String tag, String value) {
		Integer ptr = optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (value == null) {
				options[idx][OPTION_VALUE] = options[idx][OPTION_OLD_VAL];
			} else {
				try {
					if (options[idx][OPTION_DATATYPE] == String.class) {
						options[idx][OPTION_VALUE] = value;
					} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
						options[idx][OPTION_VALUE] = new Integer(value);
					} else if (options[idx][OPTION_DATATYPE] == Float.class) {
						options[idx][OPTION_VALUE] = new Float(value);
					} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
						options[idx][OPTION_VALUE] = new Boolean(value);
					}
				} catch (Exception e) {
					System.err.println("Globals.setOptionOldValue() failed.  " +
						"Exception=" + e);					
				}
			}
		} else {
			System.err.println("Globals.setOptionOldValue() failed.  " +
				"Unknown Option Tag=" + tag);
			Thread.dumpStack();				
		}
	}
	
	public static final void setOptionValue(String tag, boolean value) {
		setOptionValue(tag, value, false);
	}
	
	/**
	 * Every setter clears the row's cache slot and sets its force-save flag: true when forced,
	 * otherwise a copy of the auto-save flag. So guiInterface, whose auto-save is true, is saved
	 * after any set, while remoteHost is saved only after a forced one. A boolean is stored as
	 * "true"/"false", 1/0 or 1.0/0.0 depending on the row's type, and an unknown tag prints an
	 * error without a stack trace.
	 */
	public static final void setOptionValue(String tag, boolean value, boolean force) {
		Integer ptr = optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;
			if (force) {
				options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			} else {
				options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					options[idx][OPTION_VALUE] = value + "";
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					options[idx][OPTION_VALUE] = new Integer(value ? 1 : 0);
				} else if (options[idx][OPTION_DATATYPE] == Float.class) {
					options[idx][OPTION_VALUE] = new Float(value ? 1 : 0);
				} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
					options[idx][OPTION_VALUE] = new Boolean(value);
				}
			} catch (Exception e) {
				System.err.println("Globals.setOptionValue() failed.  " +
					"Exception=" + e);					
			}
		} else {
			System.err.println("Globals.setOptionValue() failed.  " +
				"Unknown Option Tag=" + tag);
		}
	}
	
	public static final void setOptionValue(String tag, float value) {
		setOptionValue(tag, value, false);
	}
	
	/**
	 * Integer rows truncate toward zero, so 2.9f stores 2 and -2.9f stores -2; Boolean rows store
	 * true for any nonzero value.
	 */
	public static final void setOptionValue(String tag, float value, boolean force) {
		Integer ptr = optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;			
			if (force) {
				options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			} else {
				options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					options[idx][OPTION_VALUE] = value + "";
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					options[idx][OPTION_VALUE] = new Integer((int )value);
				} else if (options[idx][OPTION_DATATYPE] == Float.class) {
					options[idx][OPTION_VALUE] = new Float(value);
				} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
					options[idx][OPTION_VALUE] = new Boolean(value != 0);
				}
			} catch (Exception e) {
				System.err.println("Globals.setOptionValue() failed.  " +
					"Exception=" + e);					
			}
		} else {
			System.err.println("Globals.setOptionValue() failed.  " +
				"Unknown Option Tag=" + tag);
		}
	}
	
	public static final void setOptionValue(String tag, int value) {
		setOptionValue(tag, value, false);
	}
	
	/**
	 * Float rows store the int as a Float and Boolean rows store value != 0, so -1 counts as true.
	 */
	public static final void setOptionValue(String tag, int value, boolean force) {
		Integer ptr = optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;			
			if (force) {
				options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			} else {
				options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					options[idx][OPTION_VALUE] = value + "";
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					options[idx][OPTION_VALUE] = new Integer(value);
				} else if (options[idx][OPTION_DATATYPE] == Float.class) {
					options[idx][OPTION_VALUE] = new Float(value);
				} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
					options[idx][OPTION_VALUE] = new Boolean(value != 0);
				}
			} catch (Exception e) {
				System.err.println("Globals.setOptionValue() failed.  " +
					"Exception=" + e);					
			}
		} else {
			System.err.println("Globals.setOptionValue() failed.  " +
				"Unknown Option Tag=" + tag);
		}
	}
	
	public static final void setOptionValue(String tag, String value) {
		setOptionValue(tag, value, false);
	}
	
	/**
	 * Replaces a row's choice list by tag; an unknown tag is ignored without a message, and the
	 * cache and save flags are left alone.
	 */
	private static final void setOptionList(String tag, String[] newList) {
		Integer ptr = optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			options[idx][OPTION_DATALIST] = newList;
		}
	}
	
	/**
	 * For Integer rows the text is looked up in the choice list and its position stored, so
	 * "Medium" in {"Small", "Medium", "Large"} stores 1. Text not found in the list leaves the
	 * previous value. Rows of types other than String and Integer keep their value. Empty or null
	 * text clears the row so getters fall back to the default, and a null list throws inside the
	 * try and is caught.
	 */
	public static final void setOptionListValue(String tag, String value, boolean force) {
		Integer ptr = optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;			
			if (force) {
				options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			} else {
				options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
			}
			if ((value == null) || (value.length() == 0)) {
				options[idx][OPTION_VALUE] = null;
				return;
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					options[idx][OPTION_VALUE] = value;
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					String[] list = (String[] )options[idx][OPTION_DATALIST];
					for (int i = 0; i < list.length; i++) {
						if (list[i].equals(value)) {
							options[idx][OPTION_VALUE] = new Integer(i); 
							break;
						}
					}
				}
			} catch (Exception e) {
				System.err.println("Globals.setOptionListValue() failed.  " +
					"Exception=" + e);					
			}
		} else {
			System.err.println("Globals.setOptionListValue() failed.  " +
				"Unknown Option Tag=" + tag);
		}
	}
	
	/**
	 * Main text setter, used when loading the INI file. Empty or null text clears the value so
	 * getters use the default. Other text converts by type: a bad number such as "abc" for an
	 * Integer row is caught and the old value kept, and a Boolean row stores false for anything
	 * but "true" in any case.
	 */
	public static final void setOptionValue(String tag, String value, boolean force) {
		Integer ptr = optionPointers.get(tag);
		if (ptr != null) {
			int idx = ptr.intValue();
			expandedCache[idx] = null;			
			if (force) {
				options[idx][OPTION_FORCESAVE] = Boolean.TRUE;
			} else {
				options[idx][OPTION_FORCESAVE] = options[idx][OPTION_AUTOSAVE];
			}
			if ((value == null) || (value.length() == 0)) {
				options[idx][OPTION_VALUE] = null;
				return;
			}
			try {
				if (options[idx][OPTION_DATATYPE] == String.class) {
					options[idx][OPTION_VALUE] = value; 
				} else if (options[idx][OPTION_DATATYPE] == Integer.class) {
					options[idx][OPTION_VALUE] = new Integer(value); 
				} else if (options[idx][OPTION_DATATYPE] == Float.class) {
					options[idx][OPTION_VALUE] = new Float(value); 
				} else if (options[idx][OPTION_DATATYPE] == Boolean.class) {
					options[idx][OPTION_VALUE] = new Boolean(value); 
				}
			} catch (Exception e) {
				System.err.println("Globals.setOptionValue() failed.  " +
					"Exception=" + e);					
			}
		} else {
			System.err.println("Globals.setOptionValue() failed.  " +
				"Unknown Option Tag=" + tag);
		}
	}
	
	/**
	 * Opens the INI file, picks the profile, then reads every row, header rows included, from the
	 * section "<profile>:<Section>" under its tag. Each read goes through setOptionValue() without
	 * force, which resets every row's force-save flag to its auto-save flag. Example: with no
	 * profileName passed and none stored in the "Default:" section, the profile is "Default" and
	 * remoteHost is read from "Default:Startup".
	 */
	private final void loadFromIniFile(String profileName) {
		String profile;
		String section;
		String keyword;
		String datavalue;
		
		ini = new INIFile();
		iniFileLoaded = ini.setIniFileName(getIniFile());
		if (profileName == null) {
			profileName = ini.getIniString("Default:", "profileName", "Default");
		}
		profile = profileName + ":";
		// Stored before the loop, so the profileName row's own read falls back to this name.
		setOptionValue("profileName", profileName);
		int optionCount = options.length;
		for (int i = 0; i < optionCount; i++) {
			section = profile + getOptionSection(i);
			keyword = getOptionTag(i);
			// The fallback is the row's explicitly set value, with tokens expanded by the uncached
			// branch of getOptionValueString(), so a row missing from the file keeps that expanded
			// text. A row never set gets null, which setOptionValue() stores as null so the
			// getters use the default.
			datavalue = ini.getIniString(section, keyword, getOptionValueString(keyword, false, false));
			setOptionValue(keyword, datavalue);
		}
	}
	
	/**
	 * Writes rows under "<profile>:<Section>", using "Default:" when profileName is null. Only
	 * flagged rows are visited, or every row if the INI did not load. Header rows, whose tags
	 * begin with '[', and lastPassword are skipped. A flagged value equal to the default text, or
	 * empty, is written as null, as is every unflagged row. For example, initialFontSize set to 14
	 * writes null because its default formats as "14". The file is saved once at the end.
	 */
	private final void saveToIniFile(String profileName, boolean forceUpdate) {
		String profile;
		String section;
		String keyword;
		String datavalue;
		
		if (profileName == null) {
			profile = "Default:";
		} else {
			profile = profileName + ":";
		}
		int optionCount = options.length;
		for (int i = 0; i < optionCount; i++) {
			if (getOptionForceSave(i) || (iniFileLoaded == false)) {
				section = profile + getOptionSection(i);
				keyword = getOptionTag(i);
				if ((keyword.charAt(0) == '[') || keyword.equals("lastPassword")) {
					continue;
				}
				if (getOptionForceSave(i)) {
					datavalue = getRawOptionValueString(keyword, false);
					if ((datavalue != null) && datavalue.equals(getOptionDefaultValueString(keyword))) {
						datavalue = null;
					}
					if ((datavalue != null) && (datavalue.length() == 0)) {
						datavalue = null;
					}
				} else {
					datavalue = null;
				}
				ini.setIniString(section, keyword, datavalue);
			}
		}
		ini.save();
	}
	
	public Hashtable getServerConstants() {
		return serverConstants;
	}
	
	public void setServerConstants(Hashtable serverConstants) {
		this.serverConstants = serverConstants;
	}
	
	/**
	 * Splits a string into whitespace-separated tokens where quoted spans may hold spaces, keeping
	 * the quote characters in each token, so -a "b c" 'd' gives -a, "b c" and 'd'. It counts first
	 * with countQuotedStrings(), which uses the same tokenizer, so the array is exactly full; null
	 * or blank input gives null.
	 */
	public static final String[] parseQuotedStrings(String sourceString) {
		String workString, workToken;
		String[] result;
		int count, counter;
		count = countQuotedStrings(sourceString);
		if (count == 0) {
			return null;
		}
		workString = sourceString.trim();
		result = new String[count];
		for (counter = 0; (workToken = Globals.parseFirstQuotedString(workString)) != null; counter++) {
			result[counter] = workToken;
			// Tokens are taken from the trimmed front, so dropping the token's length and trimming
			// again puts the next token at the front.
			workString = workString.substring(workToken.length()).trim();
		}
		return result;
	}
	
	/**
	 * Null or blank input counts 0; otherwise tokens are peeled off the front exactly as
	 * parseQuotedStrings() does.
	 */
	public static final int countQuotedStrings(String sourceString) {
		String workString, workToken;
		int count;
		if (sourceString == null) {
			return 0;
		}
		workString = sourceString.trim();
		if (workString.length() < 1) {
			return 0;
		}
		for (count = 0; (workToken = Globals.parseFirstQuotedString(workString)) != null; count++) {
			workString = workString.substring(workToken.length()).trim();
		}
		return count;
	}
	
	/**
	 * Scans the trimmed text up to the first whitespace outside quotes. A quote opens a span that
	 * only the same quote character closes, so the other kind inside is literal. Quotes in
	 * mid-token count too, so a"b c"d e yields a"b c"d. An unclosed quote runs to the end of the
	 * string, and null or blank input gives null.
	 */
	public static final String parseFirstQuotedString(String sourceString) {
		String workString;
		int idx, length;
		char quote, currChar;
		if ((sourceString == null) || ((sourceString.trim()).length() < 1)) {
			return null;
		}
		workString = sourceString.trim();
		length = workString.length();
		for (idx = 0, quote = 0; idx < length; idx++) {
			if (Character.isWhitespace(workString.charAt(idx)) && (quote == 0)) {
				break;
			}
			currChar = workString.charAt(idx);
			if ((currChar == '\'') || (currChar == '"')) {
				if (quote == 0) {
					quote = currChar;
				} else if (currChar == quote) {
					quote = 0;
				}
			}
		}
		return workString.substring(0, idx);
	}
	
	/**
	 * Removes one matching pair of the same quote character at both ends: 'abc' gives abc, while a
	 * mixed pair such as 'abc" is returned unchanged, as are inner quotes.
	 */
	public static final String stripQuotesFromString(String sourceString) {
		if (sourceString == null) {
			return null;
		}
		if ((sourceString.startsWith("'") && sourceString.endsWith("'")) ||
				(sourceString.startsWith("\"") && sourceString.endsWith("\""))) {
			return sourceString.substring(1, sourceString.length() - 1);
		} else {
			return sourceString;
		}
	}
	
	/**
	 * After the outer pair is stripped, every remaining double quote and then every single quote
	 * is deleted, so "it's" becomes its.
	 */
	public static final String stripAllQuotesFromString(String sourceString) {
		String resultString = Globals.stripQuotesFromString(sourceString);
		
		if (resultString == null) {
			return null;
		}
		for (int position = resultString.indexOf("\""); position >= 0; position =
		resultString.indexOf("\"")) {
			String part1 = resultString.substring(0, position);
			String part2 = resultString.substring(position + 1);
			resultString = part1 + part2;
		}
		for (int position = resultString.indexOf("'"); position >= 0; position =
		resultString.indexOf("'")) {
			String part1 = resultString.substring(0, position);
			String part2 = resultString.substring(position + 1);
			resultString = part1 + part2;
		}
		return resultString;
	}
	
	/**
	 * Built once from the four editInset options, whose defaults give top 0, left 1, bottom 0,
	 * right 0; all callers share this one mutable Insets until reset() clears it.
	 */
	public static final Insets getDefaultEditInsets() {
		if (defaultEditInsets == null) {
			defaultEditInsets = new Insets(getOptionValueInteger("editInsetTop"),
			getOptionValueInteger("editInsetLeft"),
			getOptionValueInteger("editInsetBottom"),
			getOptionValueInteger("editInsetRight"));
		}
		return defaultEditInsets;
	}
	
	/**
	 * Reads the font families again on each call, unlike the list stored in the baseFontName row.
	 */
	public static String[] getFontList() {
		return (getSystemFontNames());
	}
	
	/**
	 * Graphics configuration chosen on the first getGraphicsConfiguration() call and kept
	 * afterwards, together with the 1-based display number it came from.
	 */
	private static GraphicsConfiguration currentGC;
	private static int currentDisplayNumber = 1;
	
    /**
     * Reads displayNumber, stored as the text "1" by default and parsed to an int, and maps it to
     * a screen device by subtracting one. A number below 1 or above the device count, such as 3
     * with two screens, is logged, reset to 1 and written back to the option. Once currentGC is
     * set, later changes to displayNumber have no effect here.
     */
    public static GraphicsConfiguration getGraphicsConfiguration() {
		if (currentGC == null) {
			GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
			GraphicsDevice[] gDevs = ge.getScreenDevices();
			currentDisplayNumber = Globals.getOptionValueInteger("displayNumber");
			if ((currentDisplayNumber < 1) || (currentDisplayNumber > gDevs.length)) {
				System.err.println("Display number " + currentDisplayNumber + " out of range, setting to display 1");
				currentDisplayNumber = 1;
				Globals.setOptionValue("displayNumber", 1);
			}
			currentGC = gDevs[currentDisplayNumber-1].getDefaultConfiguration();
		}
    	return currentGC;
    }
    
    public static String[] getArgs() {
		return args;
	}

	public static void setArgs(String[] argslist) {
		args = argslist;
	}
	
	public static String getLaunchName() {
		return launchName;
	}

	public static void setLaunchName(String launchNameStr) {
		launchName = launchNameStr;
	}
	
	/**
	 * Builds a command line from the quoted launch name and the quoted original arguments, adds
	 * any missing connection arguments from the last login, and hands it to
	 * LocalPrint.startWindowsDocument(). An argument counts as present by a case-insensitive
	 * substring test, so "-REMOTEHOST=x" counts for -remoteHost. lastTab must hold a value, since
	 * it has no default and is compared directly, and args must be non-null.
	 */
	public static void newInstance() {
		System.err.println("newInstance() launchName=[" + launchName + "], args=[" + dumpArgs(args) + "]");
		// A lastTab of "remote" in any case relaunches remotely from lastUser, lastPort, lastHost
		// and lastPassword; any other value relaunches locally from lastPath. Example: args
		// {"-remoteHost=h"} gains -connectMode=remote, -remoteUser, -remotePort and
		// -remotePassword, but no second -remoteHost.
		if (Globals.getOptionValueString("lastTab").equalsIgnoreCase("remote")) {
			String argString = dumpArgs(args).toUpperCase();
			String runString = "\"" + launchName + "\"" + dumpArgs(args);
			if (argString.indexOf("-connectMode".toUpperCase()) < 0) {
				runString += " -connectMode=remote";
			}
			if (argString.indexOf("-remoteUser".toUpperCase()) < 0) {
				runString += " -remoteUser=" + Globals.getOptionValueString("lastUser");
			}
			if (argString.indexOf("-remotePort".toUpperCase()) < 0) {
				runString += " -remotePort=" + Globals.getOptionValueString("lastPort");
			}
			if (argString.indexOf("-remoteHost".toUpperCase()) < 0) {
				runString += " -remoteHost=" + Globals.getOptionValueString("lastHost");
			}
			if (argString.indexOf("-remotePassword".toUpperCase()) < 0) {
				runString += " -remotePassword=" + Globals.getOptionValueString("lastPassword");
			}			
			LocalPrint.startWindowsDocument(runString);
		} else {
			String argString = dumpArgs(args).toUpperCase();
			String runString = "\"" + launchName + "\"" + dumpArgs(args);
			if (argString.indexOf("-connectMode".toUpperCase()) < 0) {
				runString += " -connectMode=local";
			}
			if (argString.indexOf("-enginePath".toUpperCase()) < 0) {
				// Only the engine path is wrapped in quotes here, so a path with spaces stays one
				// argument; the remote values above are appended without quotes.
				runString += " -enginePath=\"" + Globals.getOptionValueString("lastPath") + "\"";
			}
			LocalPrint.startWindowsDocument(runString);
		}			
	}
	
	/**
	 * Each argument is quoted, so one with spaces stays one, and gets a leading space so the result
	 * can follow the quoted launch name directly; an empty array gives "".
	 */
	private static String dumpArgs(String[] args) {
		String result = "";
		
		for (String arg : args) {
			result += " \"" + arg + "\"";
		}
		return result;
	}
	
}
