/*
 * Builds one Harmonic1DMD per test and checks the framework parts it relies on. The bond iterator
 * must cover a closed 32-atom ring, and stepping must hold the energy while the anharmonic
 * constant changes forces. Running the coordinator again must add nothing, and History with the
 * Fourier transform must give the expected spectrum.
 */
package lanvitec;

import static org.junit.Assert.*;

import lanvitec.modules.harmonic1dmd.Harmonic1DMD;
import lanvitec.utility.Transform;

import org.junit.Test;

/** Rules of the framework that the program rests on. */
public class FrameworkTest {
    private final Harmonic1DMD sim = new Harmonic1DMD();
    private final Phase phase = (Phase)sim.phases.get(0);
    private final Potential2 potential = (Potential2)sim.potentials.get(0);

    @Test
    public void chainHas32BondsAndTheClosingBondOnce() {
        int bonds = 0, closing = 0;
        int[] perAtom = new int[32];
        // The counter sits in the loop update, so each pair returned by next is counted once.
        for (potential.iterator.reset(); potential.iterator.hasNext(); bonds++) {
            AtomPair pair = potential.iterator.next();
            // The first-to-last pair closes the ring and must appear exactly once.
            if (pair.atom1 == phase.firstAtom() && pair.atom2 == phase.lastAtom()) closing++;
            perAtom[pair.atom1.node.index()]++;
            perAtom[pair.atom2.node.index()]++;
            assertTrue(Math.abs(pair.dr) < 2.5);
        }
        assertEquals(32, bonds);
        assertEquals(1, closing);
        // Exactly two bonds per atom means a ring with no repeated or missing links.
        for (int i = 0; i < 32; i++) assertEquals(2, perAtom[i]);
    }

    @Test
    public void velocityVerletKeepsTheEnergyAndAnharmonicityChangesForces() {
        IntegratorMD integrator = (IntegratorMD)sim.integrators.get(0);
        MeterAbstract energy = (MeterAbstract)sim.meters.get(1);
        integrator.setTimeStep(0.05);
        integrator.reset();
        double e0 = energy.currentValue()[0], r0 = phase.firstAtom().r;
        for (int i = 0; i < 2000; i++) integrator.doStep();
        assertFalse(r0 == phase.firstAtom().r);
        // The total energy after 2000 steps of 0.05 must stay within 1e-3 of its start.
        assertEquals(e0, energy.currentValue()[0], 1e-3);
        double f = phase.firstAtom().f;
        ((P2Anharmonic)potential).setAnharmonicConstant(0.5);
        integrator.reset();
        // The force is read after reset, and the assertion expects it to reflect the new constant.
        assertTrue(Math.abs(phase.firstAtom().f - f) > 0.01);
    }

    @Test
    public void secondGoJoinsNothingNew() {
        Integrator integrator = (Integrator)sim.integrators.get(0);
        int listeners = integrator.listeners.size();
        // Each meter and each display counts as one integrator listener.
        assertEquals(sim.meters.size() + sim.displays.size(), listeners);
        // A second go must leave atoms, listeners, phases, integrators and tabs exactly as after
        // the first.
        sim.elementCoordinator.go();
        assertEquals(32, phase.atomList.size());
        assertEquals(listeners, integrator.listeners.size());
        assertEquals(1, integrator.phases.size());
        assertEquals(1, ((Controller)sim.controllers.get(0)).integrators.size());
        assertEquals(3, sim.panel().displayPanel.getTabCount());
    }

    @Test
    public void historyKeepsTheLastValuesAndTransformsThem() {
        History history = new History(16);
        // Twenty samples go into a 16-slot history, so only t = 4 to 19 remain, and t = 4 gives
        // cos 0 = 1 as the first value.
        for (int t = 0; t < 20; t++) history.add(Math.cos(Math.PI/2*(t - 4)));
        history.setTransform(null);
        assertEquals(16, history.getData(0).length);
        assertEquals(1.0, history.getData(0)[0], 1e-12);
        double[] spectrum = new Transform.Fourier().transform(history.getData(0));
        // cos(pi/2 (t - 4)) has frequency pi/2. Since w = 2 pi j/16 - pi, w is -pi/2 at j = 4 and
        // pi/2 at j = 12, and each carries half the amplitude, 0.5.
        for (int j = 0; j < 16; j++) assertEquals(j == 4 || j == 12 ? 0.5 : 0.0, spectrum[j], 1e-12);
    }
}
