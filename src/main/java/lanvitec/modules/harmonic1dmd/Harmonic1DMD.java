/*
 * Builds an interactive one-dimensional molecular-dynamics demo: a chain of atoms joined to their
 * chain neighbours by a pair potential with an adjustable anharmonic term, plus a Swing panel for
 * editing and watching its modes. The constructor does all the wiring. It sets the shared defaults
 * and the static chain size, then creates the integrator, species, phase and a custom starting
 * configuration. It then builds editors whose listeners write into the mode arrays exposed by
 * configHarmonic.select. Those edits are applied through the Update button, which resets the
 * simulation and runs the controller, while the anharmonicity slider changes the potential
 * immediately. Energy readouts, a displacement or wave-vector plot and a per-index history plot
 * report on the run, and main or the nested applet hosts the panel.
 */
package lanvitec.modules.harmonic1dmd;

import lanvitec.ApiGeneral;
import lanvitec.Atom;
import lanvitec.AtomIteratorList;
import lanvitec.AtomIteratorNeighbor;
import lanvitec.AtomList;
import lanvitec.AtomPairIterator;
import lanvitec.AtomTreeNodeGroup;
import lanvitec.Controller;
import lanvitec.Default;
import lanvitec.IntegratorMD;
import lanvitec.IntegratorVelocityVerlet;
import lanvitec.MeterAbstract;
import lanvitec.MeterCycles;
import lanvitec.MeterEnergy;
import lanvitec.MeterFourierTransform;
import lanvitec.MeterFourierTransform2;
import lanvitec.MeterKineticEnergy;
import lanvitec.MeterPotentialEnergy;
import lanvitec.NeighborManager;
import lanvitec.P2Anharmonic;
import lanvitec.Phase;
import lanvitec.Simulation;
import lanvitec.Space1D;
import lanvitec.Species;
import lanvitec.SpeciesSpheresMono;
import lanvitec.action.SimulationRestart;
import lanvitec.graphics.DeviceTrioControllerButton;
import lanvitec.graphics.DisplayBox;
import lanvitec.graphics.DisplayPhase;
import lanvitec.graphics.DisplayPlot;
import lanvitec.graphics.SimulationGraphic;
import lanvitec.utility.Transform;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

public class Harmonic1DMD extends SimulationGraphic {

    /**
     * Static and reassigned by every constructor call, so the last simulation built sets the value
     * seen by all code that reads it.
     */
    public static double springConstant;
    /**
     * Static chain length. It sets the species size, the configuration size and the Fourier
     * monitor size, and it bounds the history slider and the transform loops.
     */
    public static int nMolecules;
    /**
     * Pair potential of the chain. The chaos slider changes its anharmonic constant while the
     * simulation runs.
     */
    private P2Anharmonic potential;
    private JSlider modeSlider;
    private JSlider historySlider;
    private JSlider chaosSlider;
    /**
     * modeIndex is zero-based, while the mode slider shows it one-based (value 4 means index 3).
     * The table row selected at construction is this index.
     * The arrays returned by select must have more than modeIndex entries.
     */
    public int modeIndex = 3;  // default mode
    /**
     * Zero-based like modeIndex. The history slider shows it one-based, so the default 3 appears
     * as 4 and selects fourierMon.getHistory(3).
     */
    public int historyIndex = 3; // default history index
      
    /**
     * Reset action invoked by the Update button before the controller is run again.
     */
    private SimulationRestart simReset;
    private ConfigurationHarmonic configHarmonic;  // custom configuration type
    
    private MyTableData dataTable;
    private JTable table;
    /**
     * Three-decimal format for the wave-vector and frequency columns, so 1.5 displays as "1.500".
     * format2 gives two decimals for the amplitude columns.
     */
    private DecimalFormat format = new DecimalFormat("0.000");
    private DecimalFormat format2 = new DecimalFormat("0.00");
    /**
     * The equation editor fields for the current mode. Both k fields edit the same wave-vector
     * entry, and both w fields edit the same frequency entry.
     */
    private JTextField kSinField, kCosField, kField1, kField2, wField1, wField2;
    
    private MeterFourierTransform fourier1, fourier2;
    private MeterFourierTransform2 fourierMon;
    private DisplayPlot plotFourier, plotHistory;
    
    /**
     * Order matters here. Defaults and static sizes are set first because the species,
     * configuration and meters built afterwards read them, and the neighbour iterator is attached
     * only after elementCoordinator.go().
     */
    public Harmonic1DMD() {
        super(new Space1D());

        springConstant = 1.0;         // spring constant for 1D atomic chain
        nMolecules= 32;
        // These assignments change the shared Default settings for every later user of them, not
        // only for this simulation.
        Default.BOX_SIZE=50.0;
        Default.TRUNCATE_POTENTIALS=false;
        Default.IS_GRAPHIC=true;
        Default.ATOM_SIZE=0.1;
        Default.BLOCK_SIZE=1000;
        // Multiplies the shared default in place, so each construction halves it again. The speed
        // buttons scale from whatever value results.
        Default.TIME_STEP*=0.5;

        final Simulation sim = this;
   
        potential = new P2Anharmonic(springConstant);

        simReset = new SimulationRestart(this);
        
        final IntegratorMD integrator = new IntegratorVelocityVerlet(sim);
        // With sleeping on and a period of 3, the integrator pauses between steps so the display
        // can keep up.
        integrator.setDoSleep(true);
        integrator.setSleepPeriod(3);
        integrator.setInterval(1);
        
        final Species species = new SpeciesSpheresMono(sim);
        species.setNMolecules(nMolecules);
        final Phase phase = new Phase(sim);

        // Receives the same chain length and spring constant as the species and potential, so the
        // mode data matches the atom count.
        configHarmonic = new ConfigurationHarmonic(this, nMolecules, springConstant);
        phase.setConfiguration(configHarmonic);   

        potential.setSpecies(species);
        
        final Controller controller = new Controller(sim);
        final DeviceTrioControllerButton button = new DeviceTrioControllerButton(controller);
        final DisplayPhase display = new DisplayPhase(sim);
        // Both the display's colour scheme and the table model are defined elsewhere in this
        // package.
        display.setColorScheme(new ColorSchemeHardRod());
        display.setUpdateInterval(1);
       
        display.setSize(500, 300);
        // Static field of Space1D, so it affects every 1D drawing and not just this display.
        Space1D.drawingHeight = 40;
        
        display.graphic().setSize(500, 300);
        display.canvas.setSize(500, 300);
        panel().displayPanel.setSize(500, 300);
        
        display.setLabel(" Simulation ");

        JPanel configWindow = new JPanel();
        // Created early because its neighbour list is filled only after the phase has been
        // coordinated.
        final AtomIteratorNeighbor nbrIterator1 = new AtomIteratorNeighbor(true);
        
        JPanel speedPanel = new JPanel(new GridLayout(3,1));
        JRadioButton slowButton = new JRadioButton("Slow");
        JRadioButton mediumButton = new JRadioButton("Medium", true);       
        JRadioButton fastButton = new JRadioButton("Fast");
        ButtonGroup speedGroup = new ButtonGroup();
        speedGroup.add(slowButton);
        speedGroup.add(mediumButton);
        speedGroup.add(fastButton);
        speedPanel.add(slowButton);
        speedPanel.add(mediumButton);
        speedPanel.add(fastButton);
        speedPanel.setBorder(new TitledBorder("Time Scale"));
        // The three speed buttons set the time step to 1, 5 or 10 times the halved default. For
        // example, a default of 0.1 becomes 0.05, so Fast sets 0.5.
        slowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                integrator.setTimeStep(1.0*Default.TIME_STEP);
            }
        });
        mediumButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                integrator.setTimeStep(5.0*Default.TIME_STEP);
            }
        });
        fastButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                integrator.setTimeStep(10.0*Default.TIME_STEP);
            }
        });
        
        //Equation Editor
        JPanel equation = new JPanel();
        kSinField = new JTextField(4);
        kCosField = new JTextField(4);
        kField1 = new JTextField(4);
        kField2 = new JTextField(4);
        wField1 = new JTextField(4);
        wField2 = new JTextField(4); 
        // Initial field text is rounded to three decimals by round(). The arrays must therefore
        // have more than modeIndex entries, or this throws ArrayIndexOutOfBoundsException.
        kSinField.setText(Double.toString(round(configHarmonic.select.getSinCoefficient()[modeIndex])));
        kCosField.setText(Double.toString(round(configHarmonic.select.getCosCoefficient()[modeIndex])));
        wField1.setText(Double.toString(round(configHarmonic.select.getFrequency()[modeIndex])));
        wField2.setText(Double.toString(round(configHarmonic.select.getFrequency()[modeIndex])));
        kField1.setText(Double.toString(round(configHarmonic.select.getWaveVector()[modeIndex])));
        kField2.setText(Double.toString(round(configHarmonic.select.getWaveVector()[modeIndex])));

        JLabel eqLabel1 = new JLabel("cos(");
        JLabel eqLabel2 = new JLabel("na-");
        JLabel eqLabel3 = new JLabel("t) + ");
        JLabel eqLabel4 = new JLabel("sin(");
        JLabel eqLabel5 = new JLabel("na-");
        JLabel eqLabel6 = new JLabel("t)");
          
        // Each equation field listener parses the text on Enter and stores the value at the
        // current modeIndex. On non-numeric text it prints a message and leaves the arrays
        // unchanged.
        kSinField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try
                {
                    double value = Double.parseDouble(kSinField.getText());
                    configHarmonic.select.getSinCoefficient()[modeIndex] =  value;
                    // The repaint makes the table re-read its cells through
                    // MyTableData.getValueAt, so the row for this mode shows the new value.
                    table.repaint();
                }
                catch(NumberFormatException ex)
                {
                    System.out.println("Exceptional");
                }
            }
        });
        kCosField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try
                {
                    double value = Double.parseDouble(kCosField.getText());
                    configHarmonic.select.getCosCoefficient()[modeIndex] = value;
                    table.repaint();
                }
                catch(NumberFormatException ex)
                {
                    System.out.println("Exceptional");
                }
            }
        });
        // wField1 and wField2 write the same frequency entry. The last one submitted wins, and the
        // other field keeps its old text until the mode slider or table refreshes it.
        wField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try
                {
                    double value = Double.parseDouble(wField1.getText());
                    configHarmonic.select.getFrequency()[modeIndex] = value;
                    table.repaint();
                }
                catch(NumberFormatException ex)
                {
                    System.out.println("Exceptional");
                }
            }
        });
        wField2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try
                {
                    double value = Double.parseDouble(wField2.getText());
                    configHarmonic.select.getFrequency()[modeIndex] = value;
                    table.repaint();
                }
                catch(NumberFormatException ex)
                {
                    System.out.println("Exceptional");
                }
            }
        });
        kField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try
                {
                    double value = Double.parseDouble(kField1.getText());
                    configHarmonic.select.getWaveVector()[modeIndex] = value;
                    table.repaint();
                }
                catch(NumberFormatException ex)
                {
                    System.out.println("Exceptional");
                }
            }
        });
        kField2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try
                {
                    double value = Double.parseDouble(kField2.getText());
                    configHarmonic.select.getWaveVector()[modeIndex] = value;
                    table.repaint();
                }
                catch(NumberFormatException ex)
                {
                    System.out.println("Exceptional");
                }    
            }
        });      
        JButton updateButton = new JButton();
        updateButton.setLabel("Update");
        // Repaints the table, resets the simulation through simReset, then restarts the
        // controller. This is the step that applies the edited mode values to a fresh run.
        updateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {              
                try
                {                                
                    table.repaint();
                    simReset.actionPerformed();
                    controller.run();
                }
                catch(NumberFormatException ex)
                {
                    System.out.println("Exceptional");
                }
            }
        });

        // The fields are added in this order so the panel reads as A cos(k na - w t) + B sin(k na
        // - w t). Here kCosField is A, kSinField is B, the k fields hold the wave vector and the w
        // fields hold the frequency.
        equation.add(kCosField);
        equation.add(eqLabel1);
        equation.add(kField1);
        equation.add(eqLabel2);
        equation.add(wField1);
        equation.add(eqLabel3);
        equation.add(kSinField);
        equation.add(eqLabel4);
        equation.add(kField2);
        equation.add(eqLabel5);
        equation.add(wField2);
        equation.add(eqLabel6);
        equation.setBorder(new TitledBorder("Equation Adjustment (requires Update)"));
        
        //Init Conditions Editor
        dataTable = new MyTableData(this);
        table = new JTable(dataTable);
        // This needs more than modeIndex rows, that is, getnModes() of 4 or more, or it throws.
        table.setRowSelectionInterval(modeIndex, modeIndex);
        JScrollPane tableDisplay = new JScrollPane(table);
        tableDisplay.setBorder(new TitledBorder("Initial Condition Adjustment (Enter and Update)"));
        
        modeSlider = new JSlider();
        modeSlider.setBorder(new TitledBorder("Mode Index"));
        modeSlider.setMinimum(1);
        // One slider stop per mode. Values run from 1 to getnModes(), so the derived modeIndex
        // stays within the arrays.
        modeSlider.setMaximum(configHarmonic.select.getnModes());
        modeSlider.setValue(modeIndex+1);
        // On each move, converts the one-based value to modeIndex, reloads all six equation fields
        // from that mode's entries, and highlights the matching table row. Slider value 1 maps to
        // index 0 and row 0.
        modeSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {       
                modeIndex = modeSlider.getValue()-1;
                kSinField.setText(Double.toString(round(configHarmonic.select.getSinCoefficient()[modeIndex])));
                kCosField.setText(Double.toString(round(configHarmonic.select.getCosCoefficient()[modeIndex])));
                wField1.setText(Double.toString(round(configHarmonic.select.getFrequency()[modeIndex])));
                wField2.setText(Double.toString(round(configHarmonic.select.getFrequency()[modeIndex])));
                kField1.setText(Double.toString(round(configHarmonic.select.getWaveVector()[modeIndex])));
                kField2.setText(Double.toString(round(configHarmonic.select.getWaveVector()[modeIndex])));
                table.setRowSelectionInterval(modeIndex, modeIndex);
            }
        });
        modeSlider.setPaintTicks(true);
        modeSlider.setPaintLabels(true);
        modeSlider.setPaintTrack(true);
        // Labels appear every second value, while ticks appear at every value.
        modeSlider.setLabelTable(modeSlider.createStandardLabels(2));
        modeSlider.setMajorTickSpacing(1);
      
        // Each meter is paired with a DisplayBox at 10-digit precision. The meters get their phase
        // and are activated only after the phase has been coordinated.
        final MeterCycles cycles = new MeterCycles(sim);
        final DisplayBox boxC = new DisplayBox(sim);
        boxC.setMeter(cycles);
        boxC.setPrecision(10);
        
        final MeterEnergy energy = new MeterEnergy(sim);
        final DisplayBox boxEnergy = new DisplayBox(sim, energy);
        boxEnergy.setMeter(energy);
        boxEnergy.setPrecision(10);
        
        final MeterPotentialEnergy pEnergy = new MeterPotentialEnergy(sim);
        final DisplayBox boxPEnergy = new DisplayBox(sim, pEnergy);
        boxPEnergy.setMeter(pEnergy);
        boxPEnergy.setPrecision(10);
        
        final MeterKineticEnergy kEnergy = new MeterKineticEnergy(sim);
        final DisplayBox boxKEnergy = new DisplayBox(sim, kEnergy);
        boxKEnergy.setMeter(kEnergy);
        boxKEnergy.setPrecision(10);
        
        // Two transform meters constructed with opposite boolean flags. Both are switched together
        // by the Displacement Transform checkbox.
        fourier1 = new MeterFourierTransform(sim, true);
        fourier2 = new MeterFourierTransform(sim, false);
        
        plotFourier = new DisplayPlot(sim);
        plotFourier.setWhichValue(MeterAbstract.CURRENT);
        plotFourier.setUpdateInterval(10);

        // Keeps one history per chain index, nMolecules in all, fed from fourier1 and updated on
        // every interval. The history slider and Vector Transform checkbox address these histories
        // by index.
        fourierMon = new MeterFourierTransform2(sim, nMolecules, fourier1);
        fourierMon.setUpdateInterval(1);
        
        plotHistory = new DisplayPlot();
        plotHistory.setUpdateInterval(10);
        
        historySlider = new JSlider();
        historySlider.setBorder(new TitledBorder("History Index"));
        historySlider.setMinimum(1);
        historySlider.setMaximum(nMolecules);
        historySlider.setValue(historyIndex+1);
        // Saves the plot's current ranges before switching the data source to the chosen index's
        // history. It then sets them back, so the axes keep the range in use before the switch.
        historySlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {       
                // Slider range 1..nMolecules keeps historyIndex within 0..nMolecules-1, the
                // indices fourierMon.getHistory receives.
                historyIndex = historySlider.getValue()-1;
                double[] tempY = plotHistory.getPlot().getYRange(); 
                double[] tempX = plotHistory.getPlot().getXRange();
                plotHistory.setDataSources(fourierMon.getHistory(historyIndex));
                plotHistory.setLabel(" Wave Vector Transform ");
                plotHistory.getPlot().setConnected(false);
                plotHistory.getPlot().setBars(true);
                plotHistory.getPlot().setYRange(tempY[0], tempY[1]);
                plotHistory.getPlot().setXRange(tempX[0], tempX[1]);
                plotHistory.getPlot().setYLabel("Amplitude");
            }
        });
        historySlider.setPaintTicks(true);
        historySlider.setPaintLabels(true);
        historySlider.setPaintTrack(true);
        historySlider.setLabelTable(historySlider.createStandardLabels(2));
        historySlider.setMajorTickSpacing(1);
        
        chaosSlider = new JSlider();
        chaosSlider.setBorder(new TitledBorder("AnHarmonicity (x0.1)"));
        chaosSlider.setMinimum(0);
        chaosSlider.setMaximum(10); // 10 x 0.1 = 1
        // The starting position is the integer part of the current constant. It is not divided by
        // 0.1 as the listener's scale would need.
        chaosSlider.setValue((int)potential.getAnharmonicConstant());
        chaosSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {                
                // Maps the slider's 0..10 onto a constant of 0 to 1 in steps of 0.1. For example,
                // position 5 sets 0.5, and this takes effect without an Update.
                potential.setAnharmonicConstant(0.1*chaosSlider.getValue());
            }
        });
        chaosSlider.setPaintTicks(true);
        chaosSlider.setPaintLabels(true);
        chaosSlider.setPaintTrack(true);
        chaosSlider.setLabelTable(chaosSlider.createStandardLabels(2));
        chaosSlider.setMajorTickSpacing(1);
        
        final JCheckBox transformButton = new JCheckBox();
        transformButton.setSelected(true);
        transformButton.setLabel("Displacement Transform");
        // Checked means both transform meters are in transform mode, with amplitude plotted
        // against k in -1..1. Unchecked means they report displacement against x in -4..4.
        transformButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try
                {
                    if (transformButton.isSelected())
                    {
                        fourier1.setTRANSFORM(true);
                        fourier2.setTRANSFORM(true);
                        plotFourier.getPlot().setYRange(-1.0,1.0);
                        plotFourier.getPlot().setXLabel("k");
                        plotFourier.getPlot().setYLabel("Amplitude");
                    }
                    else
                    {       
                        fourier1.setTRANSFORM(false);
                        fourier2.setTRANSFORM(false);
                        plotFourier.getPlot().setYRange(-4.0,4.0);
                        plotFourier.getPlot().setYLabel("Displacement");
                        plotFourier.getPlot().setXLabel("x");
                    }
                }
                catch(NumberFormatException ex)
                {
                    System.out.println("Exceptional");
                }               
            }
        });
        
        final JCheckBox transform2Button = new JCheckBox();
        transform2Button.setSelected(true);
        transform2Button.setLabel("Vector Transform");
        // Checked gives every history a Fourier transform, with the frequency axis in -pi..pi.
        // Unchecked removes the transform and shows raw amplitude against time, with x from 0 to
        // 2*nMolecules (0..64 for 32 atoms). The loop covers every history so switching the
        // history index keeps the same mode.
        transform2Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try
                {
                    if (transform2Button.isSelected())
                    {                        
                        plotHistory.getPlot().setYRange(-1.0, 1.0);
                        plotHistory.getPlot().setXRange(-Math.PI, Math.PI);
                        for (int i=0; i<nMolecules; i++)
                        {
                            fourierMon.getHistory(i).setTransform(new Transform.Fourier());
                            fourierMon.getHistory(i).setXLabel("Frequency (w)");
                        }
                    }
                    else
                    {
                        for (int i=0; i<nMolecules; i++)
                        {
                            fourierMon.getHistory(i).setTransform(null);
                            fourierMon.getHistory(i).setXLabel("Time");
                        }
                        plotHistory.getPlot().setYRange(-4.0, 4.0);
                        plotHistory.getPlot().setXRange(0,2*nMolecules);
                    }
                }
                catch(NumberFormatException ex)
                {
                    System.out.println("Exceptional");
                }    
                
            }
        });
             
        // One GridBagLayout instance is set on both panel() and window. The single constraints
        // object is reused, and GridBagLayout copies it on each add, so later anchor changes
        // affect only later adds.
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        
        panel().setLayout(layout);
        // Width is ten pixels per unit of box size, so a box size of 50 gives 500.
        display.graphic().setPreferredSize(new Dimension((int)Default.BOX_SIZE*10, 50));
        
        // Comes before the neighbour setup below, which reads the species' atom list from the
        // phase and the phase's first and last atoms.
        sim.elementCoordinator.go();

        AtomList childList = ((AtomTreeNodeGroup)phase.getAgent(species).node).childList;
        // atoms are neighbors if adjacent in the chain, with the first and last atoms joined periodically
        NeighborManager.Criterion criterion = new NeighborManager.Criterion() {
            public boolean areNeighbors(Atom a1, Atom a2) {
                // Adjacency uses node indices. For example, the atom at index 4 pairs with those
                // at 3 and 5, and with nothing farther away.
                if ((Math.abs(a1.node.index() - a2.node.index()) == 1) ||
                ((a1 == phase.firstAtom() && a2 == phase.lastAtom()) ||
                (a2 == phase.firstAtom() && a1 == phase.lastAtom())))
                    return true;
                else
                   return false;
            }
        };
        // The neighbour list is built once from the current child list. Atoms added or reordered
        // later are not reflected unless this is called again.
        nbrIterator1.setupNeighbors(childList, criterion);
        final AtomIteratorList list1 = new AtomIteratorList();
        // Pairs atoms from list1 with their neighbours from nbrIterator1. Its basis is the
        // species' agent in this phase, starting at the first atom, and the result is given to the
        // potential as its pair iterator.
        final AtomPairIterator api1 = new ApiGeneral(sim.space, list1, nbrIterator1);
        api1.setBasis(phase.getAgent(species), phase.firstAtom());
        api1.reset();
        potential.setIterator(api1);
        
        fourier1.setPhase(phase);
        fourier2.setPhase(phase);       
        cycles.setPhase(phase);
        energy.setPhase(phase);
        energy.setActive(true);
        pEnergy.setPhase(phase);
        pEnergy.setActive(true);
        kEnergy.setPhase(phase);
        kEnergy.setActive(true);
        // Computes the energy sums once so the total-energy box shows a value before the first
        // integration step.
        energy.updateSums();
        boxEnergy.doUpdate();

        // Initial history plot for the default historyIndex, in transform view with bars, matching
        // the Vector Transform checkbox's checked state.
        plotHistory.setDataSources(fourierMon.getHistory(historyIndex));
        plotHistory.setLabel(" Wave Vector Transform ");
        plotHistory.getPlot().setConnected(false);
        plotHistory.getPlot().setBars(true);
        plotHistory.getPlot().setYRange(-2.0, 2.0);
        plotHistory.getPlot().setXRange(-Math.PI, Math.PI);
        plotHistory.getPlot().setYLabel("Amplitude");
        plotHistory.getPlot().setXLabel("Frequency (w) ()");

        plotFourier.setLabel(" Displacement Transform ");
        plotFourier.getPlot().setYRange(-1.0,1.0);
        plotFourier.getPlot().setConnected(false);
        // Draws unconnected bars of width 0.1 with no offset, one per wave-vector point across
        // -pi..pi.
        plotFourier.getPlot().setBars(0.1,0.0);
        plotFourier.getPlot().setYLabel("Amplitude");
        plotFourier.getPlot().setXRange(-Math.PI, Math.PI);
        plotFourier.getPlot().setXLabel("Wave Vector (k) ()");
           
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx=0;
        constraints.anchor= GridBagConstraints.EAST;  
        // Inserts the empty configWindow at child position 3 of the main panel, while window is
        // put at position 0. The explicit indices, not call order, decide where each goes.
        panel().add(configWindow, constraints, 3);
        constraints.anchor= GridBagConstraints.WEST;
        JPanel window = new JPanel();
        window.setLayout(layout);
        constraints.anchor= GridBagConstraints.CENTER;
        window.add(button.graphic(), constraints);
        window.add(speedPanel, constraints);
        constraints.anchor= GridBagConstraints.WEST;
        window.add(transformButton, constraints);
        window.add(transform2Button, constraints);
        // updateButton is added to window after window has already been placed. This still works
        // because window is a live container.
        panel().add(window, 0);  
        constraints.anchor= GridBagConstraints.CENTER;
        window.add(updateButton, constraints);
        // Lower row with two columns: live sliders and the equation editor on the left, and the
        // scrollable mode table on the right.
        JPanel window2 = new JPanel(new GridLayout(1,2));
        JPanel windowSlider = new JPanel(new GridLayout(4,1));
        windowSlider.setBorder(new TitledBorder("Real Time Adjustments"));
        windowSlider.add(modeSlider);
        windowSlider.add(equation);
        windowSlider.add(historySlider);
        windowSlider.add(chaosSlider);
        window2.add(windowSlider);
        window2.add(tableDisplay);
        panel().add(window2, constraints);                
    }
     
    /**
     * Rounds to three decimals through Math.round on n*1000. For example, 0.12345 becomes 123.45,
     * rounds to 123, and gives 0.123, while 2.0005 gives 2.001. Halves round up, so -0.0005
     * becomes -0.0.
     */
    public double round(double n)
    {
        double x = Math.round(n*1000);
        return x/1000;                
    }
    
    /**
     * Table model over the mode arrays of owner.configHarmonic.select. There is one row per mode
     * and four columns: k, cos amplitude, sin amplitude and frequency.
     */
    static class MyTableData extends AbstractTableModel {
        String[] columnNames;
        Class[] columnClasses;
        private final Harmonic1DMD owner;
        MyTableData(Harmonic1DMD owner) {
            super();
            this.owner=owner;
            columnNames = new String[]{"k","Cos Amplitude","Sin Amplitude","Frequency"};
            // All columns are declared as String, so JTable edits arrive as String, which
            // setValueAt's cast relies on.
            columnClasses = new Class[]{String.class,String.class,String.class,String.class};
        }
        public Object getValueAt(int row, int column) {
            // Wave vector and frequency use three decimals, and the amplitudes use two, so 0.125
            // shows as "0.125" in one column and "0.13" in another.
            switch (column) {
                case 0: return owner.format.format(owner.configHarmonic.select.getWaveVector()[row]);                     
                case 1: return owner.format2.format(owner.configHarmonic.select.getCosCoefficient()[row]);
                case 2: return owner.format2.format(owner.configHarmonic.select.getSinCoefficient()[row]);
                case 3: return owner.format.format(owner.configHarmonic.select.getFrequency()[row]);
                default: return null;
            }
        }
        /**
         * Parses the edited text and silently ignores the edit if it is not a number. Otherwise it
         * stores the value in the matching array and, if the row is the current mode, mirrors it
         * into the equation fields so both editors agree.
         */
        public void setValueAt(Object obj, int row, int column) {
            double value = 0;
            try
            {
                value = Double.parseDouble((String)obj);
            }
            catch(NumberFormatException ex)
            {
                return;
            }
            switch (column) {
                // Reached only through a direct call, since isCellEditable refuses column 0.
                case 0: 
                {
                    owner.configHarmonic.select.getWaveVector()[row] = value;
                    if (row == owner.modeIndex)
                    {                    
                        owner.kField1.setText(Double.toString(value));
                        owner.kField2.setText(Double.toString(value));
                    }                   
                    break;
                }   
                case 1: 
                {
                    owner.configHarmonic.select.getCosCoefficient()[row] =  value;
                    if (row == owner.modeIndex)
                    {                    
                        owner.kCosField.setText(Double.toString(value));                    
                    }
                    break;   
                }
                case 2:
                {
                    owner.configHarmonic.select.getSinCoefficient()[row] = value;
                    if (row == owner.modeIndex)
                    {
                        owner.kSinField.setText(Double.toString(value));
                    }
                    break;
                }
                case 3: 
                {
                    owner.configHarmonic.select.getFrequency()[row] = value;
                    if (row == owner.modeIndex)
                    {
                        owner.wField1.setText(Double.toString(value));
                        owner.wField2.setText(Double.toString(value));
                    }
                    break;
                }
            }
        }
        /**
         * The row count comes from getnModes(), the same value that bounds the mode slider, so the
         * selected row always exists.
         */
        public int getRowCount() {
            return owner.configHarmonic.select.getnModes();
        }
        public int getColumnCount() {
            return 4;
        }
        /**
         * Only the wave-vector column is read-only; the amplitudes and frequency can be edited in
         * place.
         */
        public boolean isCellEditable(int row, int column) {
            if(column!=0)return true;
            return false;
        }
        public String getColumnName(int column) { 
            return columnNames[column]; 
        }
        public Class getColumnClass(int column)  {
            return columnClasses[column];
        }
    }//interior: MyTableData   
            
    /**
     * Hosts the panel in an applet. Unlike main, it does not call elementCoordinator.go() a second
     * time or block the default layout.
     */
    public static class Applet extends JApplet {
        public void init() {
            getContentPane().add(new Harmonic1DMD().panel());
            resize(1000, 800);
        }
    }
         
    public static void main(String[] args) {                       
        Harmonic1DMD sim = new Harmonic1DMD();
        // Runs the coordinator again after the constructor's own call, then blocks the default
        // layout so the GridBag arrangement built in the constructor is kept before the frame is
        // shown.
        sim.elementCoordinator.go();
        sim.blockDefaultLayout();
        SimulationGraphic.makeAndDisplayFrame(sim);  
    }                
}
